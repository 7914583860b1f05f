package finalgame;

/** The players that will play in our game.
 *  use this if you want to add AI players
 */
enum PlayerType {
	/**
	 * Player exposes these values as its HUMAN_PLAYER and AI_PLAYER constants.
	 */
	HUMAN_PLAYER,
	AI_PLAYER;
}
