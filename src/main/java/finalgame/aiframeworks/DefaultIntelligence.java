/*
 * Builds the basic AI's list of five candidate actions, each sharing this game, the two players
 * and this intelligence, for Intelligence.determineMove to score on every move. Only a strictly
 * higher score replaces the leader, so earlier entries win ties.
 */
package finalgame.aiframeworks;

import finalgame.Game;
import finalgame.Player;
import finalgame.aiframeworks.actions.DefenderAction;
import finalgame.aiframeworks.actions.GliderAction;
import finalgame.aiframeworks.actions.GunshipsAction;
import finalgame.aiframeworks.actions.InterceptorAction;
import finalgame.aiframeworks.actions.NothingAction;

/*Basic AIs choose between the simplest set of unit actions*/
public class DefaultIntelligence extends Intelligence{
    public DefaultIntelligence(Game game, Player me, Player him) {
        super(game,me,him);
        // GunshipsAction comes first, so it wins any tie at the top positive score.
        possibleActions.add(new GunshipsAction(game,me,him,this));
        possibleActions.add(new NothingAction(game,me,him,this));
        possibleActions.add(new GliderAction(game,me,him,this));
        possibleActions.add(new InterceptorAction(game,me,him,this));
        possibleActions.add(new DefenderAction(game,me,him,this));
    }

}
