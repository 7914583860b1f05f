package finalgame.utils;

import java.awt.Image;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;

/**
 * Gets images and wraps them in sprites, keeping each sprite so that the same reference gets the
 * same sprite back
 * 
 */
public class SpriteStore {

	private static SpriteStore single = new SpriteStore();

	private HashMap<String,Image> images = new HashMap<String,Image>();

	private HashMap<String,Sprite> sprites = new HashMap<String,Sprite>();

	/**
	 * static method to get hold of the shared sprite store
	 * 
	 * @return The single instance of this SpriteStore
	 */
	public static SpriteStore get() {
		return single;
	}

	/**
	 * Get a sprite of a single image
	 * 
	 * @param ref The reference to the image
	 * @return A sprite showing that image, the same one each time ref is asked for
	 */
	public Sprite getSprite(String ref) {
		//if there's no sprite for that reference yet make it
		if (sprites.get(ref) == null)
			sprites.put(ref, new AnimatedSprite(new Image[] {getNormalImage(ref)}, 0));
		return sprites.get(ref);
	}

	/**
	 * Get an animated sprite of the frames ref1.png to ref[frames].png
	 * 
	 * @param ref The reference to the frames, less their number and ending
	 * @param frames How many frames the sprite has
	 * @param drawInterval How long each frame is shown (ms)
	 * @return A sprite cycling through those frames, the same one each time ref is asked for, so
	 *         that it goes on from frame to frame as it is drawn again
	 */
	public Sprite getSprite(String ref, int frames, int drawInterval) {
		//if there's a sprite for that reference already return it
		if (sprites.get(ref) != null)
			return sprites.get(ref);
		Image[] frameImages = new Image[frames];
		// Frames are numbered from 1, so slot 0 holds ref + "1.png".
		for (int i=0; i<frames; i++)
			frameImages[i] = getNormalImage(ref + (i+1) + ".png");
		sprites.put(ref, new AnimatedSprite(frameImages, drawInterval));
		return sprites.get(ref);
	}

	/**
	 * Get an image based on the reference to the image
	 * 
	 * @param ref The reference to the image to retrieve
	 * @return The image, loaded from the classpath the first time it is asked for
	 */
	public Image getNormalImage(String ref) {
		//if there's an image for that reference already return it
		if (images.get(ref) != null)
			return images.get(ref);
		URL url = this.getClass().getClassLoader().getResource(ref);
		if (url == null)
		{
			System.err.println("Failed to load: " + ref);
			System.exit(0);
		}
		try {
			images.put(ref, ImageIO.read(url));
		} catch (IOException e) {
			System.err.println("Failed to load: " + ref);
			System.exit(0);
		}
		return images.get(ref);
	}
}
