package finalgame;

/** The hardest level to beat in the game.
 * 
 */
public class ThirdLevel extends Level {
	/**
	 * This level starts locked until setUnlocked(true) is called.
	 */
	public ThirdLevel(int numUnlocked) {
		super(numUnlocked);
		this.synopsis = new String[]{"The convict fleet", "is greatly weakened.","However, it has regrouped","at Brisbane, and will be","nigh impossible to defeat."};
		this.name = "Seige of Brisbane";
		this.victoryMessage = "Huzzah! The convict fleet has been defeated!";

	}
	
	/** Return the level's AI, the hardest one.
	 * @return The AI level
	 */
	@Override
	public int getAI() {
		// This matches case 3 in Player.addAI.
		return 3;
	}

}
