package finalgame;

/** The first level, unlocked from the start and played against the easiest AI.
 */
public class FirstLevel extends Level {

	public FirstLevel(int numUnlocked) {
		super(numUnlocked);
		this.synopsis = new String[]{"The convict fleet","is on the verge of","destroying Scotland.","Win this battle, or","all hope is lost."};
		this.name = "Defense Of Scotland";
		this.victoryMessage = "Huzzah! Scotland is safe!";
		// This is the only level that unlocks itself when constructed.
		setUnlocked(true);
	}
	
	/**
	 * @return The AI level 1, the easiest.
	 */
	@Override
	public int getAI() {
		// This matches case 1 in Player.addAI.
		return 1;
	}
}
