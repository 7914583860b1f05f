package finalgame.projectileFrameworks;

import finalgame.Entity;
import finalgame.Player;
import finalgame.units.UnitEntity;

/**
 * An entity which represents one shot fired by the player
 */
public class ShotEntity extends Entity {
	
	/**
	 * Only the four-argument constructor uses this, multiplied by the player's travel direction.
	 */
	private double moveSpeed = -300;
	private Player player;
	// Setting this to true will destroy this projectile;
	private boolean used = false;

	protected int damage = 5;

	/**
	 * Create a new shot from the player
	 * 
	 * @param player The player firing this shot
	 * @param reference The sprite reference representing this shot
	 * @param newX The initial x location of the shot
	 * @param newY The initial y location of the shot
	 */	
	public ShotEntity(Player player, String reference,double newX, double newY) {
		super(reference,newX,newY);

		this.player = player;
		dx = moveSpeed*player.getTravelDirection();

		finalDamage = 5;
	}

	/**
	 * This constructor keeps the default damage of 5.
	 */
	public ShotEntity(Player player, String reference, double newX, double newY, double newDX, double newDY) {
		super(reference, newX, newY);

		this.player = player;

		dx = newDX;
		dy = newDY;

		player.playSound("sounds/smg.wav");
	}

	public ShotEntity(Player player, String reference, double newX, double newY, double newDX, double newDY, int damage) {
		super(reference, newX, newY);

		this.player = player;
		this.damage = damage;

		dx = newDX;
		dy = newDY;

		player.playSound("sounds/smg.wav");
	}
	
	/**
	 * Request that this shot moved based on time elapsed
	 * 
	 * @param delta The time that has elapsed since last move
	 */
	@Override
	public void move(long delta) {
		// Check if this shot has left the screen, if so destroy it.
		if ((x < -10) || (x > 1210) || (y < -10) || (y > 810)) {
			// Outside x -10..1210 or y -10..810 the shot is marked used, stops moving and reports
			// not alive.
			used = true;
			return;
		}

		super.move(delta);
	}
	
	/**
	 * Notification that this shot has collided with another
	 * entity
	 * 
	 * @param otherEntity The other entity
	 */
	@Override
	public void collidedWith(Entity otherEntity) {
		// A used shot ignores further contacts, so one shot damages at most one unit.
		if (isUsed()) { return; }

		// Prevents shot-colliding
		if (otherEntity instanceof ShotEntity) return;

		// Every entity that is not a shot is cast to UnitEntity. Any other Entity type here would
		// throw ClassCastException.
		UnitEntity enemyUnit = (UnitEntity) otherEntity;
		enemyUnit.wasHit(damage);

		// Prevents projectiles from hitting multiple units
		setUsed(true);
	}

	@Override
	public boolean isAlive() {
		// Liveness follows used alone, which is how setUsed(true) removes the shot.
		return !isUsed();
	}

	@Override
	public boolean needsRotation() {
		return true;
	}

	/**
	 * Divides both velocity components by factor. A factor of 2 halves the speed.
	 */
	public void reduceMotion(double factor) {
		this.dy /= factor;
		this.dx /= factor;
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}
}
