package finalgame.utils;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;

/**
 * Holds and draws an image, as well as information about the image.
 */

public class AnimatedSprite implements Sprite {

	private Image[] sprites;
	
	private short currentImage = 0;
	
	private long lastDraw = 0;
	
	private int drawInterval = 500;

	/**
	 * The timer starts at construction, so the first frame stays up for a full interval.
	 */
	public AnimatedSprite(Image[] images, int drawInterval) {
		this.sprites = images;
		this.drawInterval = drawInterval;
		this.lastDraw = System.currentTimeMillis();
	}
	
	/**
	 * Get the width of the drawn sprite.
	 * 
	 * @return The width in pixels of this sprite
	 */
	@Override
	public int getWidth()
	{
		// Reports the current frame's size, which can change from frame to frame.
		return sprites[currentImage].getWidth(null);
	}

	/**
	 * Get the height of the drawn sprite.
	 * 
	 * @return The height in pixels of this sprite
	 */
	@Override
	public int getHeight()
	{
		return sprites[currentImage].getHeight(null);
	}

	/**
	 * Draw the sprite onto the graphics context provided.
	 * 
	 * @param g The graphics context on which to draw the sprite
	 * @param transformation The AffineTransform used to transform the sprite
	 */
	@Override
	public void draw(Graphics2D g, AffineTransform transformation)
	{
		g.drawImage(sprites[currentImage], transformation, null);
		// The frame drawn in this call is the old one. The index advances at most once per call,
		// and only after drawInterval has elapsed.
		if(System.currentTimeMillis() - lastDraw > drawInterval) { 
			currentImage++;
			lastDraw = System.currentTimeMillis();			
		}
		// Wraps past the last frame. For example, with 3 frames, index 3 becomes 0.
		if(currentImage+1>sprites.length)
			currentImage = 0;
	}
	
	/**
	 * Draw the sprite onto the graphics context provided.
	 * 
	 * @param g The graphics context on which to draw the sprite
	 * @param x The x location at which to draw the sprite
	 * @param y The y location at which to draw the sprite
	 */
	@Override
	public void draw(Graphics g, int x, int y)
	{
		g.drawImage(sprites[currentImage], x, y, null);
		if(System.currentTimeMillis() - lastDraw > drawInterval) { 
			currentImage++;
			lastDraw = System.currentTimeMillis();			
		}
		if(currentImage+1>sprites.length)
			currentImage = 0;
			}

	public Image[] getFrames() {
		return sprites;
	}

	public int getDrawInterval() {
		return drawInterval;
	}

	@Override
	public Image getImage() {
		return sprites[currentImage];
	}
}
