package finalgame.units;

import finalgame.Entity;
import finalgame.Player;
import finalgame.ShipEntity;
import finalgame.projectileFrameworks.ProjectileLauncher;
import finalgame.projectileFrameworks.ShotEntity;
import finalgame.utils.UnitCreationOptions;

import java.util.ArrayList;

/**
 * A unit that appears in the game. The unit is responsible for
 * resolving collisions and movement based on a set of properties
 * defined either by subclass or externally.
 *
 * @see ShipEntity
 * @see FirstUnitEntity
 */
public abstract class UnitEntity extends Entity {
	
	protected Player player;
	
	
	protected ArrayList<ProjectileLauncher> launchers = new ArrayList<ProjectileLauncher>();
	
	protected double moveSpeed = -50;
	
	protected double range;
			
	private long lastFire = 0;
	
	public void setLastCreation(long lc) {lastCreation = lc;}
	public long getLastCreation() {return lastCreation;}
	protected long lastCreation = 0;
	/**
	 * The current firing cooldown time
	 */
	protected int cooldown = 0;
		
	/**
	 * The current health of the object
	 */
	protected int health = 15;
	
	/**
	 * The interval between enemy weapon fire (ms)
	 */
	protected int firingInterval = 400;
	
	public long getLastFire() {return lastFire;}
	public void setLastFire(long lastFire) {this.lastFire = lastFire;}
	
	/**
	 * The cost of the entity to the player that created it
	 */
	protected int cost = 10;
	
	/**
	 * The damage the unit deals to the player if it hits the target 
	 */
	protected int playerDamage = 0;
	
	/**
	 * How far the shot will travel
	 */
	protected int shootRange = 0;
	
	/**
	 * The armour class of the entity
	 */
	protected int armourClass = 0;
	/**
	 * The last time the ship was frozen
	 */
	private long lastFrozen = 0;
	
	/**
	 * The interval the ship will be frozen for if frozen
	 */
	protected int frozenInterval = 3000;
	
	/**
	 * Escorts tracking this unit; they are told to stop tracking
	 * when this unit dies
	 */
	public FifthUnitEntity GEscort = null;
	public SixthUnitEntity KEscort = null;
	
	/** True if the ship has been hit this tick
	 */
	private boolean hit = false;
	
	/**
	 * If it shows up on that little minimap thing
	 */
	protected boolean trackable = true;
	
	/**
	 * Create a new entity to represent a unit.
	 * 
	 * @param player The player that created this
	 * @param reference The reference to the sprite to display for this entity
	 * @param newX The initial x location of the entity
	 * @param newY the initial y location of the entity
	 */
	public UnitEntity(Player player, String reference, double newX, double newY) {
		super(reference,newX,newY);
		this.player = player;
		// moveSpeed is still -50 here, because a subclass constructor body runs only after this
		// one. A subclass that changes moveSpeed must set dx itself.
		dx = moveSpeed*player.getTravelDirection();
	}

	public UnitEntity(Player player, String reference, double newX, double newY, int animatedFrames, int drawInterval) {
		super(reference,newX,newY, animatedFrames, drawInterval);
		this.player = player;
		dx = moveSpeed*player.getTravelDirection();
	}
	
	
	/**
	 * Request that this unit move based on time elapsed
	 * 
	 * @param delta The time that has elapsed since last move
	 */
	@Override
	public void move(long delta) {
		if (!isAlive())
			return;
		// A frozen unit skips the whole tick, including the hit reset and the bounds check.
		if (System.currentTimeMillis() - lastFrozen < frozenInterval)
			return;
		// Cleared every moving tick, so alreadyHit reports only hits since the last move.
		hit = false;
		
		// A human player's unit with moveSpeed above 20 stays put. The default of -50 never takes
		// this branch.
		if(moveSpeed > 20 && player.isHuman())
			return;
		
		// Dies beyond a 10 px margin around 0..1200 by 0..800, or at exactly (0, 0).
		if(x < -10 || x > 1210 || y < -10 || y > 810 || (x == 0 && y == 0))
			die();
		super.move(delta);
	}

	/**
	 * Notification that this ship has collided with another
	 * entity.
	 * 
	 * @param otherEntity The other entity with which we've collided.
	 */
	@Override
	public void collidedWith(Entity otherEntity) {
		if (!isAlive())
			return;
		
		// Shots and ships are ignored. Any other entity is cast to UnitEntity, so only units may
		// reach the cast without a ClassCastException.
		if(otherEntity instanceof ShotEntity)
			return;
		
		if (otherEntity instanceof ShipEntity) {
			return;
		} else {
			if (otherEntity.isAlive()) {
				((UnitEntity)otherEntity).wasHit(finalDamage);
				wasHit(((UnitEntity)otherEntity).finalDamage);
			}
		}
		
	}

	
	
	
	/**
	 * Process firing the weapon.
	 * 
	 * @param otherPlayer The player whose units are the targets
	 */
	public void tryToFire(Player otherPlayer) {
		// Every launcher is reset once, then every launcher is offered each enemy unit in turn.
		for (ProjectileLauncher launcher : launchers) {
			launcher.reset();	
		}
		for (Entity entity : otherPlayer.getEntities())
			if (entity instanceof UnitEntity) {
				for (ProjectileLauncher launcher : launchers)
					launcher.tryToFire((UnitEntity) entity);
		}
	}

	/**
	 * The ship has been shot by another shot - make it
	 * lose health.
	 */
	@Override
	public void wasHit() {
		// Fixed 5 damage. For example, health 5 drops to 0, which is below 1, so the unit dies.
		health -= 5;
		if (health < 1) 
			die();
		hit = true;
	}

	/**
	 * The ship has been shot by another shot - make it
	 * lose health by specified amount
	 */
	@Override
	public void wasHit(int damage) {
		health -= damage;
		if (health < 1) 
			die();
		hit = true;

	}
	
	@Override
	public boolean alreadyHit() {return hit;}

	/**
	 * Get the current cooldown time of the weapon
	 * @return cooldown
	 */
	public int getCooldown() {
		return cooldown;
	}

	/**
	 * From the player given, the type of unit to return, and the x and y, return that Unit
	 * @param unitType The type of unit to create
	 * @param player The player that owns the unit
	 * @param x The initial x location
	 * @param y The initial y location
	 * @return The new unit
	 */
	public static UnitEntity getUnit(UnitCreationOptions unitType, Player player, int x, int y) {
		String playerID =  player.playerID();
		// A null unitType throws NullPointerException from the switch before the default case is
		// reached.
		switch (unitType) {
			case UNIT_ONE:
				return new FirstUnitEntity(player, x, y, playerID);
			case UNIT_TWO:
				return new SecondUnitEntity(player, x, y, playerID);
			case UNIT_THREE:
				return new ThirdUnitEntity(player, x, y, playerID);
			case UNIT_FOUR:
				return new FourthUnitEntity(player, x, y, playerID);
			case UNIT_FIVE:
				return new FifthUnitEntity(player, x, y, playerID);
			case UNIT_SIX:
				return new SixthUnitEntity(player, x, y, playerID);
			case UNIT_SEVEN:
				return new CarrierUnitEntity(player, x, y, playerID);
			case UNIT_EIGHT:
				return new BattlecruiserUnitEntity(player, x, y, playerID);
			default:
				throw new IllegalArgumentException("Unit not found");
		}
	}

	public double getMoveSpeed() {return moveSpeed;}
	

	
	/**
	 * Make the entity die.
	 */
	
	public void die() {
		isAlive = false;
		if (KEscort != null)
			KEscort.stopTracking();
		if (GEscort != null)
			GEscort.stopTracking();
		// The opponent takes playerDamage only when the unit dies past the far edge. That is x < 0
		// for a non-human player and x > 1200 for a human player, which the bounds check in move
		// produces.
		if ((!player.isHuman() && x < 0) || (player.isHuman() && x > 1200))
				player.hurtOpponent(playerDamage);
	}

	public int getCost() {return cost;}
	
	/**
	 * If it shows up on that little minimap thing
	 */
	public boolean isTrackable() {
		return trackable;
	}

	@Override
	public boolean needsRotation() {
		return true;
	}

	public abstract void pathfind(Player otherPlayer);

	public double getPlayerDamage() {
		return playerDamage;
	}
	
	/**
	 * Freeze this unit entity
	 */
	public void wasFrozen()
	{
		// Each freeze restarts the full frozenInterval (3000 ms by default) from now.
		lastFrozen = System.currentTimeMillis();
	}

}
