/*
 * Lists the unit kinds that UnitEntity.getUnit maps to constructors.
 */
package finalgame.utils;

public enum UnitCreationOptions {
	UNIT_ONE, UNIT_TWO, UNIT_THREE, UNIT_FOUR, UNIT_FIVE, UNIT_SIX, UNIT_SEVEN, UNIT_EIGHT
}
