package finalgame;

/** Entity that the user can move around.
 */
public class ShipEntity extends Entity {
	private Game game;

	private double moveSpeed = 200;

	public ShipEntity(Game game, String reference, double newX, double newY) {
		super(reference,newX,newY);
		this.game = game;
	}	
	
	public ShipEntity(Game game, String reference, double newX, double newY, int animatedFrames, int drawInterval) {
		super(reference,newX,newY,animatedFrames,drawInterval);
		this.game = game;
	}	
	
	/** Move the ship around the screen.  Also makes sure you don't leave the visible screen.
	 * @param delta The change in time.
	 */
	@Override
	public void move(long delta) {		
		// Only movement toward an edge already passed is blocked, so the ship can always move
		// back. The check comes before the move, so one step can overshoot the limit.
		if(dy < 0 && y < 10)
			return;
		// The bottom margin is 50 pixels, compared with 10 at the top.
		if(dy > 0 && y > game.getWindowHeight() - 50)
			return;
			
		super.move(delta);
	}
	
	/** Gets the movement speed.
	 * @return The movementSpeed of this instance.
	 */
	public double getMoveSpeed() {
		return moveSpeed;
	}
	
	/** Sets the delta y movement for the instance.
	 * 	@param newDY The new movement speed
	 */
	public void setDY(double newDY) {
		this.dy = newDY;
	}
	
	/** This method is called when this and some otherEntity have collided
	 *
	 *  @param otherEntity	The entity that we've hit
	 */
	@Override
	public void collidedWith(Entity otherEntity) {
	}
}
