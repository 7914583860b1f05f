package finalgame.aiframeworks.actions;

import finalgame.Game;
import finalgame.Player;
import finalgame.aiframeworks.Intelligence;
import finalgame.utils.UnitCreationOptions;

/**
 * The fallback: builds nothing and holds the ship still. It always scores a little, so the AI
 * has an action even when nothing else is worth anything.
 */
public class NothingAction extends Action {
    public NothingAction(Game game, Player me, Player him, Intelligence AI){super(game,me,him,AI);}

    public double evaluate()
    {
        // Above zero, so determineMove always has something to pick, and below every other
        // action that has a reason to act.
        return 0.5;
    }

    public void perform(long time)
    {
        AI.setStrategyBusy(true);
        me.getShip().setDY(pathfind());
        if(makeUnit(time) != null)
            me.createUnit(makeUnit(time),me.getShip().getX(),me.getShip().getY());
    }

    public double pathfind()
    {
        return 0.0;
    }

    public UnitCreationOptions makeUnit(long time)
    {
        // There is nothing to wait for, so the busy lock is released at once.
        AI.setStrategyBusy(false);
        return null;
    }
}
