package finalgame;

import finalgame.aiframeworks.AdvancedIntelligence;
import finalgame.aiframeworks.DefaultIntelligence;
import finalgame.aiframeworks.Intelligence;
import finalgame.aiframeworks.SkynetIntelligence;
import finalgame.projectileFrameworks.ShotEntity;
import finalgame.units.UnitEntity;
import finalgame.utils.UnitCreationOptions;

import java.util.ArrayList;
import java.util.HashMap;

/** This class keeps track of the player's stuff, and does most of the work for this game.
 *  
 */
public class Player {
	public static final PlayerType HUMAN_PLAYER = PlayerType.HUMAN_PLAYER;
	public static final PlayerType AI_PLAYER = PlayerType.AI_PLAYER;
	
	/** The game that the player is part of.
	 */
	private Game game;
	
	/** The player's entities.	 */
	private ArrayList<Entity> entities = new ArrayList<Entity>();
	
	/** Dead entities that need to be pruned	 */
	private ArrayList<Entity> removeEntities = new ArrayList<Entity>();
	
	/** The player's temporary entities.	 */
	private ArrayList<Entity> entitiesTemp = new ArrayList<Entity>();
	
	/** The projectiles that were created and still need to be added to the entities.	 */
	private ArrayList<ShotEntity> projectilesTemp = new ArrayList<ShotEntity>();
	
	/** A (category,long) map of the last time that certain units were created.  This is used for
	 * cooldowns.
	 */
	private HashMap<UnitCreationOptions, Long> creationTimes = new HashMap<UnitCreationOptions, Long>();
	
	/** Whether the player is a human.
	 */
	private boolean isHuman;
	
	/** The power that the player has stored up.	 */
	private double springPower = 0;
	
	/** How quickly the player can wind the spring.
	 */
	private double windingSpeed = 10.0;

	/** The HP of the opponent. */
	private int opponentHealth = 500;
	
	/** The direction that my units travel - this is for symmetrical level design so that 
	 * you don't always have to play the right side.
	 */
	private int unitDirections = 1;
	
	/** The entity that can move and shoot around */
	protected ShipEntity ship;
	
	/** The level's main AI implementation.  This can vary from fairly easy to very difficult.
	 */
	protected Intelligence AI = null;
	
	/** Create a new player.
	 *  @param game The game of which this is a part.
	 *  
	 *  @param isHuman  This is whether this player is a human or artificial.
	 *  
	 *  @param isP1 Whether this is the first player, which decides the side and unit direction.
	 */
	public Player(Game game, boolean isHuman, boolean isP1) {
		this.game = game;
		this.isHuman = isHuman;
		// Player one's units travel with direction -1 and its ship starts at x 50. Player two's
		// units use +1 and its ship starts at x 1150.
		if(isP1)
			unitDirections = -1;
		else
			unitDirections = 1;
		int initialXLocation = 50;
		if(!isP1)
			initialXLocation = 1150;
		if(isP1)
			ship = new ShipEntity(game, "sprites/units/ship/f",initialXLocation,400, 3, 100);
		else
			ship = new ShipEntity(game, "sprites/units/redship/f",initialXLocation,400, 3, 100);
	}
	
	public void addAI(int aiLevel, Game game, Player me, Player him) {
		switch(aiLevel) {
			case 1:
				this.AI = new DefaultIntelligence(game, me, him);
				break;
			case 2:
				this.AI = new AdvancedIntelligence(game, me, him);
				break;
			case 3:
				this.AI = new SkynetIntelligence(game, me, him);
				break;
			default:
				break;
		}
	}
	
	/** Tells the game to queue a single sound for playing.
	 *  @param reference	The sound filename
	 */
	public void playSound(String reference) {
		game.playSound(reference);
	}
	
	/** This method finds all units that are dead and destroys them.
	 */
	public void disposeDeadEntites() {
		// Dead entities are removed after the loop, because removing from the list while iterating
		// it would throw ConcurrentModificationException.
		for(Entity entity : entities) {
			if(!entity.isAlive()) {
				game.removeEntity(entity);
				removeEntities.add(entity);
			}
		}
		
		entities.removeAll(removeEntities);
		removeEntities.clear();
	}
	
	/** Adds a new unit with the specified type at x,y, if its cooldown has passed and
	 *  there is enough power to pay for it.
	 *  
	 *  @param unitType The type of unit to make
	 *  
	 *  @param x The x location of the unit on the map.
	 *  
	 *  @param y The y location of the unit on the map.
	 *  @throws IllegalArgumentException	If the unit could not be created.
	 */
	public void createUnit(UnitCreationOptions unitType, int x, int y) throws IllegalArgumentException {
		// The unit is built before the cooldown and power checks, so getUnit can throw even when
		// nothing would be added. A rejected unit is simply dropped.
		UnitEntity newUnit = UnitEntity.getUnit(unitType, this, x, y);
		
		// A type that has never been built counts as built at time 0, so its first cooldown check
		// passes.
		if(creationTimes.get(unitType) == null) creationTimes.put(unitType, 0L);
		
		if(System.currentTimeMillis() - creationTimes.get(unitType) < newUnit.getCooldown()) return;

		// check if we have enough power
		if(newUnit.getCost() < springPower){
			entities.add(newUnit);
			game.addEntity(newUnit);
			springPower -= newUnit.getCost();
			// The cooldown restarts only on a successful build. A refusal for lack of power leaves
			// it untouched.
			creationTimes.put(unitType, System.currentTimeMillis());
		}
	}
		
	/** Adds a new unit to the player's temporary entity list.  If entities were added directly then <br>
	 *  the list would change while it is being iterated; they are moved over after the units have fired.
	 * @param newUnit The newly created UnitEntity that needs to be added to our list of entities.
	 */
	public void addUnit(UnitEntity newUnit) {
		entitiesTemp.add(newUnit);
		game.addEntity(newUnit);
	}
	
	/** Adds a projectile created by a unit to the list of temporary projectiles.
	 *  @param projectile The projectile instance that will get added to our list.
	 */
	public void addProjectile(ShotEntity projectile) {
		projectilesTemp.add(projectile);
		game.addEntity(projectile);
	}
	
	/** Have my units shoot at the enemy units.
	 *  Each unit tries to fire, then the newly created projectiles and units are added to the entities.
	 *  @param otherPlayer The player we're checking
	 */
	public void haveUnitsFireOn(Player otherPlayer) {
		// Units that fire add to projectilesTemp and entitiesTemp through addProjectile and
		// addUnit, not to the list being iterated. Newcomers are merged after the loop and do not
		// fire until the next call.
		for(Entity entity : entities) {
			if(entity instanceof UnitEntity)
				((UnitEntity) entity).tryToFire(otherPlayer);
		}
		entities.addAll(projectilesTemp);
		entities.addAll(entitiesTemp);
		projectilesTemp.clear();
		entitiesTemp.clear();
	}
	
	/** Has each of our units pathfind toward the other player.
	 */
	public void haveUnitsPathfind(Player otherPlayer) {
		for(Entity entity : entities) {
			if(entity instanceof UnitEntity)
				((UnitEntity) entity).pathfind(otherPlayer);
		}
	}
	
	/** Let the AI make a move. */
	public void moveAutomaticaly(long time) {
		// AI stays null unless addAI was given level 1, 2 or 3, and this call then throws.
		AI.moveUnit(time);
	}
	
	/** Checks if collisions between the player and the other player have occured.
	 *  @param otherPlayer The other player.
	 */
	public void checkForCollisions(Player otherPlayer) {
		// Each of our entities is tested against every entity of the other player. For each
		// overlapping pair, our entity's collidedWith runs first.
		for(Entity entity: entities) 
			otherPlayer.checkSingleCollision(entity);
	}
	
	/** Checks if a collision occured for one specific entity.
	 *  @param enemyEntity The entity that might be being hit.
	 */
	public void checkSingleCollision(Entity enemyEntity) {
		for(Entity entity : entities) {
			if(enemyEntity.collidesWith(entity)){
				enemyEntity.collidedWith(entity);
				entity.collidedWith(enemyEntity);
			}
		}
	}
	
	/** Get the direction which our units will travel.
	 *  @return Whether we're going right-to-left or left-to-right.
	 */
	public int getTravelDirection() {return unitDirections;}
	
	/** This method lets people know if we're a computer or a human.
	 *  @return The type of this player.
	 */
	public boolean isHuman() {return isHuman;}
	
	/** Gets the entities owned by the player
	 * @return 	The entities of the player.
	 */
	public ArrayList<Entity> getEntities() {
		// This is the live list, so changes made by callers affect this player directly.
		return entities;
	}
	
	public void rewind(long delta) {
		// Power grows by windingSpeed per second and is capped at 500. At 10 per second, 16 ms
		// adds 0.16, and an empty spring fills in 50 seconds.
		springPower += windingSpeed * delta / 1000.0;
		if(springPower > 500)
			springPower = 500;
	}
	
	public double getPower() {
		return springPower;
	}
	
	public int getOpponentHealth() {return opponentHealth;}
	
	/**
	 * The win fires once health is 0 or below, and every later hit calls win again.
	 */
	public void hurtOpponent(int damage) {opponentHealth-=damage; if(opponentHealth < 1) {win();}}
	
	public void win() {
		// A human reaching this wins the game; an AI reaching it means the human has lost.
		if(isHuman())
			game.notifyWin();
		else
			game.notifyDeath();
			
	}

	public final String playerID()
	{
		// The side label follows isHuman, not which player was first.
		return isHuman ? "left" : "right";
	}
	
	/** Returns the ship for movement information.
	 *  @return The ship.
	 */
	public ShipEntity getShip(){return ship;}
	
	/** Returns the ammount of power stored up.
	 * @return The power.
	 */
	public double getSpringPower() {return springPower;}
	
	/** Gets the last creation time for the unit.
	 * @param unitType The type of unit.
	 * @return When that unit was created last, or 0 if it never was.
	 */
	public long getCreationTime(UnitCreationOptions unitType) {return creationTimes.getOrDefault(unitType, 0L);}
	
	/** Checks if we can build the current unit.
	 * @param unitType The type of unit.
	 * @return If we can build this unit.
	 */
	public boolean canBuild(UnitCreationOptions unitType)
	{
		// A throwaway unit is built only to read its cooldown and is never added. Power is not
		// checked here, unlike in createUnit.
		UnitEntity newUnit = UnitEntity.getUnit(unitType, this, 50, 50);
		if(System.currentTimeMillis() - creationTimes.getOrDefault(unitType, 0L) < newUnit.getCooldown()) return false;
		return true;
	}
}
