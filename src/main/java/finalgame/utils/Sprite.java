package finalgame.utils;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;

/**
 * Represents a drawable image on the screen
 */
public interface Sprite {

	/**
	 * get the width in pixels of this sprite
	 * 
	 * @return The width in pixels of this sprite
	 */
	public int getWidth();

	/**
	 * get the height in pixels of this sprite
	 * 
	 * @return The height in pixels of this sprite
	 */
	public int getHeight();
	
	/** 
	 * Draw this image to the graphics context provided at the given
	 * location using an AffineTransform
	 * 
	 * @param g The graphics context on which to draw this image
	 * @param transformation The AffineTransform used to transform this image
	 */
	public void draw(Graphics2D g, AffineTransform transformation);
	
	/** 
	 * Draw this image to the graphics context provided at the given
	 * location
	 * 
	 * @param g The graphics context on which to draw this sprite
	 * @param x The x location at which to draw this sprite
	 * @param y The y location at which to draw this sprite
	 */
	public void draw(Graphics g, int x, int y);

	/**
	 * Get the image the sprite is displaying
	 * @return the Image this sprite is using
	 */
	public Image getImage();
	
}
