/*
 * Holds an AI's candidate actions, and on each moveUnit call rescores them with determineMove and
 * runs the winner's perform. The strategyBusy flag links the two steps. Actions set it in perform
 * and clear it when they create a unit or in some evaluate branches. While it is set,
 * determineMove keeps the current action.
 */
package finalgame.aiframeworks;

import finalgame.Game;
import finalgame.Player;
import finalgame.aiframeworks.actions.Action;

import java.util.ArrayList;

public abstract class Intelligence {
    private Player me;
    private Player him;
    protected Game game;
    protected Action currentAction = null;
    protected ArrayList<Action> possibleActions = new ArrayList<Action>();
    private boolean strategyBusy = false;

    Intelligence(Game game, Player me, Player him)
    {
        this.me = me;
        this.him = him;
        if(this.me == null || this.him == null)
        {
            this.me = null;
        }
    }


    public void moveUnit(long time){
        determineMove();
        currentAction.perform(time);
    }

    /*Picks the highest scoring action; while a strategy is busy the current action is kept*/
    public void determineMove()
    {
        // Starting at zero means an action must score above zero to be chosen; if none does,
        // currentAction keeps its previous value.
        double highScore = 0;
        Action currentHighest = null;
        double score;
        for(Action action : possibleActions)
        {
            score = action.evaluate();
            if(score > highScore)
            {
                // The flag is read after each evaluate, so an evaluate that clears it lets later
                // actions in the same pass be chosen.
                if(strategyBusy == false)
                {
                    highScore = score;
                    currentHighest = action;
                }
            }
        }

        if(currentHighest != null)
            currentAction = currentHighest;
    }

    public void setStrategyBusy(boolean b) {strategyBusy = b;}
}
