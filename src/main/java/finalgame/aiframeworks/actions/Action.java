package finalgame.aiframeworks.actions;

import finalgame.Game;
import finalgame.Player;
import finalgame.aiframeworks.Intelligence;
import finalgame.utils.UnitCreationOptions;

/*Action is the main baseclass that AI uses to determine what to do
 * It uses the polymorphic nature of the four functions
 * in order to elegently determine the best action to perform*/
public abstract class Action {
    protected Player me;
    protected Player him;
    protected Intelligence AI;
    protected Game game;

    /**
     * The constructor is package-private, so only classes in this package can create actions. Each
     * action keeps the AI it belongs to so it can set and clear the busy flag.
     */
    Action(Game game, Player me, Player him, Intelligence AI)
    {
        this.me = me;
        this.him = him;
        this.game = game;
        this.AI = AI;
    }

    /*Evaluate scores how useful this action is in the current situation*/
    public abstract double evaluate();

    /*performs the strategy that this action has determined*/
    public abstract void perform(long time);

    /*pathfinds to where the action, at its core, would like the AI to go*/
    public abstract double pathfind();

    /*returns the unit this action wants to create, or null if none*/
    public abstract UnitCreationOptions makeUnit(long time);
}
