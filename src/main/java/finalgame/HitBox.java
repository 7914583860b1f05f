package finalgame;

import java.awt.Rectangle;

/** A rectangular collision box, either attached to a parent entity
 *  or standing on its own as a plain rectangle.
 */
public class HitBox {
	private Rectangle bounds;
	private Entity parent;
	private int width;
	private int height;
	private int offsetX = 0;
	private int offsetY = 0;
	
	/** Creates a new HitBox based on the size and offset.
	 *  @param width The width.
	 *  @param height The height.
	 *  @param offsetX The X offsets, relative to the position of the parent.
	 *  @param offsetY The Y offsets, relative to the position of the parent.
	 *  @param parent The parent Entity to attach to.
	 */
	public HitBox(int width, int height, int offsetX, int offsetY, Entity parent) {
		this.width = width;
		this.height = height;
		this.parent = parent;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		// Bounds are seeded from the parent's current truncated position, so the parent must not
		// be null here.
		this.bounds = new Rectangle(parent.getX() + this.offsetX, parent.getY() + this.offsetY, width, height);
	}
	
	/** Creates a new HitBox not attached to a parent (just a plain rectangle)
	 *  @param width The width.
	 *  @param height The height.
	 *  @param x The x location.
	 *  @param y The y location.
	 */
	public HitBox(int width, int height, int x, int y) {
		this.width = width;
		this.height = height;
		// No parent is stored, so boundsChanged throws and getX and getY cannot be used on a box
		// built this way.
		this.bounds = new Rectangle(x, y, width, height);
	}
	
	/** Gets the bounds attached to this hit box.
	 *  @return The Rectangle bounds.
	 */
	public Rectangle getBounds() {return this.bounds;}
	
	/** This method will change the bounds as the Hitbox moves.
	 * 	This is only called from parent entities, since this doesn't do moving.
	 * 	 
	 */
	public void boundsChanged() {
		if(this.parent == null)
			throw new IllegalStateException("You can't expect to change the bounds without a parent.");
		// The same Rectangle is updated in place, so any Rectangle handed out earlier by getBounds
		// moves along with it.
		this.bounds.setBounds(this.parent.getX() + this.offsetX, this.parent.getY() + this.offsetY, this.width, this.height);
	}
	
	public int getX() {return parent.getX() + offsetX;}
	
	public int getY() {return parent.getY() + offsetY;}
}
