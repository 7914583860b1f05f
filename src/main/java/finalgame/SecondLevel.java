package finalgame;

/** The second level, played against the advanced AI.
 *
 */
public class SecondLevel extends Level {
	/**
	 * This level starts locked until setUnlocked(true) is called.
	 */
	public SecondLevel(int numUnlocked) {
		super(numUnlocked);
		this.synopsis = new String[]{"The convict fleet", "has redirected their","efforts to defending","SE Asia, which will be","difficult to liberate."};
		this.name = "Liberation of Southeast Asia";
		this.victoryMessage = "Huzzah! Southeast Asia is free!";
	}
	
	/**
	 *  This level has the second easiest AI.
	 */
	@Override
	public int getAI() {
		// This matches case 2 in Player.addAI.
		return 2;
	}

}
