package finalgame;

/** The screens that will show up.
 *  
 */
public enum ScreenType {
	/**
	 * Declaration order fixes each constant's ordinal and compareTo order.
	 */
	START_SCREEN,
	INSTRUCTIONS_SCREEN,
	GAME_SCREEN;
}
