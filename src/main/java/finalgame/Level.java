package finalgame;

import finalgame.utils.Sprite;
import finalgame.utils.SpriteStore;
import finalgame.utils.UnitCreationOptions;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

/** An abstract representation of a Level.  A level contains the static picture that, while
 *  aesthetically pleasing, is not exactly ideal for preserving memory.  Here we make all units
 *  static so the memory is preserved and the process doesn't become painstakingly slow.<br>
 *  Unlocking is also handeled in this class.
 */
public abstract class Level {

	/** Static information describing the level to the player.	 */
	protected String[] synopsis;
	
	/** The sprites used to draw the static pictures of the units&mdash;unanimated.	 */
	static Sprite[] unitSprites = new Sprite[8];

	/** A boolean recording if the level has been unlocked.
	 * 
	 */
	private boolean unlocked = false;
	
	/** How many unit sprites to display.
	 * 
	 */
	private int numUnlocked = 8;
	
	/**
	 * The name of the level.
	 */
	protected String name = "Foo: The Adventure";
	
	protected String victoryMessage = "Huzzah!";
	
	static {
		// This runs once, when the class is first used, and the sprites are shared by every level.
		// Files are numbered from 1, so slot 0 holds 1.png.
		SpriteStore spriteStore = SpriteStore.get();
		for(int i = 0; i < unitSprites.length; i++) {
			String ref = String.format("sprites/units/static/%d.png", i+1);
			unitSprites[i] = spriteStore.getSprite(ref);
		}
	}

	/**
	 * @return the unlocked
	 */
	public boolean isUnlocked() {
		return unlocked;
	}
	
	/** Gets the victory message.
	 * @return The message.
	 */
	public String getVictoryMessage() {return victoryMessage;}

	/**
	 * Lets us unlock this level once complete.
	 * @param unlocked the unlocked to set
	 */
	public void setUnlocked(boolean unlocked) {
		this.unlocked = unlocked;
	}

	/** Constructor for a level.
	 * @param numUnlocked How many units to display.
	 */
	public Level(int numUnlocked) {
		this.numUnlocked = numUnlocked;
	}
	
	/** Draw the sprites at a static location.
	 * @param g The <code>Graphics2D</code> instance used to draw on screen.
	 * @param rootX The top corner anchor.
	 * @param rootY The starting location.
	 */
	public void drawComponents(Graphics2D g, int rootX, int rootY) {
		int index = 0;
		// The grid has 8/4 = 2 rows and 8/2 = 4 columns, spaced 100 px across and 50 px down. This
		// layout depends on there being exactly eight sprites.
		for(int i = 0; i < unitSprites.length / 4; i++) {
			for(int j = 0; j < unitSprites.length / 2; j++) {
				// Locked units still advance index, so they leave blank slots rather than shifting
				// the later units left.
				if(index < numUnlocked)
					unitSprites[index].draw(g, rootX + (100 * j), rootY + (50 * i));
				index++;
			}
		}
		// Synopsis lines are drawn to the right of the grid, 30 px apart. Each subclass must set
		// synopsis before this is called.
		for(int i = 0; i < synopsis.length; i++) {
			g.drawString(synopsis[i], rootX + 650, rootY + i * 30);
		}
	}
	
	
	/** Draws a box around a unit if the unit is selected by the player and also describes the unit.
	 *  @param g The <code>Graphics2D</code> instance used to draw on screen.
	 *  @param selected The type of unit the player chose to build.
	 *  @param rootX The top corner anchor.
	 *  @param rootY The starting y location.
	 */
	public void unitSelected(Graphics2D g, UnitCreationOptions selected, int rootX, int rootY) {
		// The box defaults to the top-left slot used by UNIT_ONE. Each case moves it to its unit's
		// slot using the same 100 by 50 spacing as drawComponents.
		int x = rootX, y = rootY;
		int width = 32, height = 32;
		String description = "", description2 = "";
		
		// draw a translucent box around the unit we've selected
		g.setColor(new Color(51,25,0, 100));
		g.setStroke(new BasicStroke(6));
		
		switch(selected) {
			case UNIT_ONE: description = "Flies forward, dodging enemy units.  Hurts the enemy a lot."; break;
			case UNIT_TWO: description = "Crashes into enemy units."; 
				description2 = "Not manned by Muslims or Japanese people.";
				x = rootX + 100;
				break;
			case UNIT_THREE: description = "Flies forward, shooting enemy units.  Damages the enemy a bit.";
				x = rootX + 200; break;
			case UNIT_FOUR: description = "Defends your side, following and shooting at enemy units.";
				description2 = "Manned by gunmen from Texas, Canada.";
				x = rootX + 300; break;
			case UNIT_FIVE: description = "Escorts one of your units, shooting enemies that threaten it.";
				y = rootY + 50;
				break;
			case UNIT_SIX: description = "Escorts one of your units, crashing into enemies that threaten it.";
				description2 = "Not manned by Muslims or Japanese people.";
			 	x = rootX + 100;
				y = rootY + 50; break;
			case UNIT_SEVEN: description = "Creates smaller units that fly toward and shoot enemy units.  Hurts the enemy a lot.";
				x = rootX + 200;
				y = rootY + 50;
				// The last two units have larger sprites, so their box is 88 by 66 instead of 32
				// by 32.
				width = 88; height = 66; 
				break;
			case UNIT_EIGHT: description = "Has a machine gun, a large cannon, and a smoke grenade that stops enemies.";
				x = rootX + 300;
				y = rootY + 50;
				width = 88; height = 66;
				break;
			// An unlisted option leaves the box on the first slot with empty descriptions.
			default:
				break;
		}
		g.drawRect(x, y, width, height);
		g.setFont(new Font("Monospaced",  Font.BOLD, 10));
		g.setColor(new Color(51, 25, 0, 255));
		// Descriptions are drawn at fixed screen coordinates, not relative to rootX and rootY.
		g.drawString(description, 30, 950);
		g.drawString(description2, 30, 960);
		// This leaves the font at bold 20 for whatever the caller draws next.
		g.setFont(new Font("Monospaced",  Font.BOLD, 20));
	}
	
	/**
	 * @return the AI
	 */
	public abstract int getAI();

	/** Gets the name.
	 * @return The name.
	 */
	public String getName() {return name;}
}
