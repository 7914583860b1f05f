/*
 * Builds the strongest AI's list of eight candidate actions, each bound to this game, both players
 * and this intelligence. It adds SaveUpAction, AdvancedCarrierAction and BattlecruiserAction, and
 * uses BestInterceptorAction in place of the weaker interceptor actions.
 * Intelligence.determineMove scores the list on every move, and list order decides ties since only
 * a strictly higher score replaces the leader.
 */
package finalgame.aiframeworks;

import finalgame.Game;
import finalgame.Player;
import finalgame.aiframeworks.actions.AdvancedCarrierAction;
import finalgame.aiframeworks.actions.BattlecruiserAction;
import finalgame.aiframeworks.actions.BestInterceptorAction;
import finalgame.aiframeworks.actions.DefenderAction;
import finalgame.aiframeworks.actions.GliderAction;
import finalgame.aiframeworks.actions.GunshipsAction;
import finalgame.aiframeworks.actions.NothingAction;
import finalgame.aiframeworks.actions.SaveUpAction;

public class SkynetIntelligence extends Intelligence {
    public SkynetIntelligence(Game game, Player me, Player him)
    {
        super(game,me,him);
        possibleActions.add(new GunshipsAction(game,me,him,this));
        possibleActions.add(new NothingAction(game,me,him,this));
        possibleActions.add(new GliderAction(game,me,him,this));
        possibleActions.add(new BestInterceptorAction(game,me,him,this));
        possibleActions.add(new DefenderAction(game,me,him,this));
        possibleActions.add(new SaveUpAction(game,me,him,this));
        possibleActions.add(new AdvancedCarrierAction(game,me,him,this));
        possibleActions.add(new BattlecruiserAction(game,me,him,this));
    }
}
