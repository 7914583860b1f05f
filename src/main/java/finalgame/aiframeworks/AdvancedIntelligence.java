/*
 * Builds the advanced AI's list of six candidate actions, each bound to this game, both players
 * and this intelligence. Intelligence.determineMove scores the list on every move. Compared with
 * DefaultIntelligence it adds CarrierAction and uses AdvancedInterceptorAction, and list order
 * settles ties because only a strictly higher score replaces the leader.
 */
package finalgame.aiframeworks;

import finalgame.Game;
import finalgame.Player;
import finalgame.aiframeworks.actions.AdvancedInterceptorAction;
import finalgame.aiframeworks.actions.CarrierAction;
import finalgame.aiframeworks.actions.DefenderAction;
import finalgame.aiframeworks.actions.GliderAction;
import finalgame.aiframeworks.actions.GunshipsAction;
import finalgame.aiframeworks.actions.NothingAction;

/*Advanced AIs have more unit options than basic AIs*/
public class AdvancedIntelligence extends Intelligence {
    public AdvancedIntelligence(Game game, Player me, Player him)
    {
        // super runs first, so possibleActions already holds an empty list when these adds run.
        super(game,me,him);
        possibleActions.add(new GunshipsAction(game,me,him,this));
        possibleActions.add(new NothingAction(game,me,him,this));
        possibleActions.add(new GliderAction(game,me,him,this));
        possibleActions.add(new AdvancedInterceptorAction(game,me,him,this));
        possibleActions.add(new DefenderAction(game,me,him,this));
        possibleActions.add(new CarrierAction(game,me,him,this));
    }
}
