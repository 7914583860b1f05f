package finalgame;

import finalgame.utils.Sprite;
import finalgame.utils.SpriteStore;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

/** This is the superclass for all game entities.  All units extend this to give them sprite
 *  collisions, positions, and other common attributes.
 */
public abstract class Entity {
	protected Sprite sprite;
	protected double x;
	protected double y;
	protected double dx;
	protected double dy;
	
	private HitBox me;

	protected boolean isAlive = true;
	
	protected boolean hit = false;
	
	protected int finalDamage; // how much damage this unit does after it collides.
	
	/**
	 * The hit box is centred on (x, y), so x and y mark the sprite's centre, not its top-left
	 * corner. For example, a 40 by 20 sprite at (100, 50) gets bounds from (80, 40) to (120, 60).
	 */
	public Entity(String reference, double x, double y) {sprite = SpriteStore.get().getSprite(reference); this.x = x; this.y = y; me = new HitBox(sprite.getWidth(), sprite.getHeight(), -sprite.getWidth()/2, -sprite.getHeight()/2, this);}
	public Entity(String reference, double x, double y, int animatedFrames, int drawInterval) {sprite = SpriteStore.get().getSprite(reference, animatedFrames, drawInterval); this.x = x; this.y = y; me = new HitBox(sprite.getWidth(), sprite.getHeight(), -sprite.getWidth()/2, -sprite.getHeight()/2, this);}
	
	/** Moves the image according to the specified change in time.
	 *  This is used in the automatic movement of some objects, but overidden (especially in the case of the ship)
	 *  so that the player can move during the game.
	 *  @param delta	The ammount of time passed so far.
	 */
	public void move(long delta) {
		// Bounds are refreshed before the position changes, so the box trails by one step after
		// this call. getBounds refreshes it again before any collision test.
		me.boundsChanged();
		// dx and dy are in pixels per second and delta is in milliseconds. A dx of 200 over 16 ms
		// moves the entity 3.2 pixels.
		x += dx * delta / 1000.0;
		y += dy * delta / 1000.0;
	}
	
	/** Fetches the horizontal movement speed of this entity.
	 *  @return	The speed.
	 */
	public double getHorizontalMovement() {return dx;}
	
	/** Sets horizontal movement to the specified parameter.
	 *  @param dx	The new speed.
	 */
	public void setHorizontalMovement(double dx) {this.dx = dx;}
	
	/** Fetches vertical movement speed of this entity.
	 *  @return	The speed.
	 */
	public double getVerticalMovement() {return dy;}
	
	/** Sets vertical movement to the specified parameter.
	 *  @param dy	The new speed.
	 */
	public void setVerticalMovement(double dy) {this.dy = dy;}
	
	/** Gets x location of this entity.
	 *  @return The x location.
	 */	
	public int getX() {return (int) x;}
	
	/** Gets y location of this entity.
	 *  @return The y location.
	 */	
	public int getY() {return (int) y;}
	
	/** Draws the current frame of animation for this entity.
	 *  @param g	The graphics context on which to draw
	 */
	public void draw(Graphics2D g) {
		// The sprite faces its direction of travel. When dx and dy are both zero, atan2 returns 0,
		// so a stationary entity faces right.
		double angle = Math.atan2(dy, dx);
        AffineTransform translator = AffineTransform.getTranslateInstance(x-sprite.getWidth()/2,y-sprite.getHeight()/2);
		if(needsRotation()) {
			// The rotation pivots on the sprite's centre in sprite-local coordinates. It is
			// concatenated after the translate, so it is applied to the image first.
			AffineTransform rotator = AffineTransform.getRotateInstance(angle,sprite.getWidth()/2,sprite.getHeight()/2);
			translator.concatenate(rotator);
		}
        sprite.draw(g,translator);
	}
	
	/** Checks if two entities' hit boxes overlap.
	 *  @param otherEntity	The other entity used in collision test
	 *  @return				true if the entities have collided, false otherwise
	 */	
	public boolean collidesWith(Entity otherEntity) {
		if(getBounds().intersects(otherEntity.getBounds()))
			return true;
		return false;
	}
	
	/** Fetches the bounds of this entity's hit box, updated to its current position.
	 *  @return The bounds.
	 */
	public Rectangle getBounds() {
		// Refreshed here so collisions use the current position rather than the one recorded at
		// the last move.
		me.boundsChanged();
		return me.getBounds();
	}
	
	/** This is used to change the entity's sprite if/when it splits up, or moves to the dead image
	 *  @param newRef	The reference to the sprite
	 *  @param numFrames How many frames the sprite has
	 *  @param drawInterval The framerate
	 */
	public void setSprite(String newRef, int numFrames, int drawInterval) {
		setSprite(newRef, numFrames, 0, 0, drawInterval);
	}
	
	/** This is used to change the entity's sprite if/when it splits up, or moves to the dead image
	 *  @param newRef	The reference to the sprite
	 *  @param numFrames How many frames the sprite has
	 *  @param extraneousx	How many pixels to cut off the X if the new sprite is larger than the old
	 *  @param extraneousy 	How many pixels to cut off the Y if the new sprite is larger than the old
	 *  @param drawInterval The framerate
	 */
	public void setSprite(String newRef, int numFrames,int extraneousx, int extraneousy, int drawInterval) {
		if(numFrames != 0)
			sprite = SpriteStore.get().getSprite(newRef, numFrames, drawInterval);
		else
			sprite = SpriteStore.get().getSprite(newRef);
		// Trimming keeps the box centred. An extraneousx of 10 on a 50-wide sprite gives a 40-wide
		// box at offset -20 instead of -25. Halves are taken with integer division, so odd trims
		// lose half a pixel.
		me = new HitBox(sprite.getWidth()-extraneousx, sprite.getHeight()-extraneousy, -sprite.getWidth()/2+extraneousx/2, -sprite.getHeight()/2+extraneousy/2, this);
	}
	
	/** This method is called when this and some otherEntity have collided
	 *
	 *  @param otherEntity	The entity that we've hit
	 */
	public abstract void collidedWith(Entity otherEntity);
	
	/** Determines if this entity has already taken part in a collision already this game loop.
	 *  @return true if it has, false if it hasn't.
	 */
	public boolean alreadyHit() {return hit;}
	
	/** Called if this entity was hit, but no damage is attached
	 */
	protected void wasHit() {}
	
	/** Called when this entity was hit with some damage.
	 *
	 *  @param damage	The damage that the thing that hurt us did
	 */
	protected void wasHit(int damage) {}
	
	public boolean isAlive() {return isAlive;}
	
	/** Sometimes entities don't need rotation.
	 * 
	 * 	@return If the entity needs rotation.
	 */
	protected boolean needsRotation() {return false;}
	
	/** Draws an icon for this on the map.
	 * 	@param g The graphics context for this Entity.
	 * 	@param mapX The x drawing location for the map.
	 * 	@param mapY The y drawing location for the map.
	 */
	public void drawMapIcon(Graphics2D g, double mapX, double mapY) {
		// Positions shrink by 6.7 but sizes by 6, so icons come out slightly larger than true
		// scale. An x of 670 lands at mapX + 100.
		Rectangle meOnMap = new Rectangle((int) (mapX + this.x/6.7), (int) (mapY + this.y/6.7), this.sprite.getWidth()/6, this.sprite.getHeight()/6);
		g.fill(meOnMap);
	}
}
