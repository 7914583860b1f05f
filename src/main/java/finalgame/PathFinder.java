package finalgame;

/** If units can do their own pathfinding, they implement this instead of a typical pathfind method.
 */
public interface PathFinder {
	/** This method will start the pathfinding for the instance.
	 *  @param delta The amount of time passed thus far (for movement)
	 */
	void getCoords(long delta);
	
	/** This method will set the target that the unit looks for.
	 *  @param target The target that the instance looks for.
	 */
	void setTarget(Entity target);
}
