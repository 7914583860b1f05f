/*
 * Scores and carries out building defenders against enemy units of the first and third kinds that
 * are past x 600. evaluate weighs those threats against the defenders already owned. perform marks
 * the AI busy, steers the ship's vertical speed toward a threat and builds through makeUnit.
 * makeUnit clears the busy flag when power exceeds 60, so until then the flag stays set.
 */
package finalgame.aiframeworks.actions;

import finalgame.Entity;
import finalgame.Game;
import finalgame.Player;
import finalgame.aiframeworks.Intelligence;
import finalgame.units.FirstUnitEntity;
import finalgame.units.FourthUnitEntity;
import finalgame.units.ThirdUnitEntity;
import finalgame.units.UnitEntity;
import finalgame.utils.UnitCreationOptions;

/**
 * Builds defenders against enemy units that have crossed to this side and no defender holds.
 */
public class DefenderAction extends Action {
    public DefenderAction(Game game, Player me, Player him, Intelligence AI){super(game,me,him,AI);}

    public double evaluate()
    {
        int defenders = 0;
        int immediateThreats = 0;
        double finalScore = 0.0;

        for(Entity entity : me.getEntities())
        {
            if(entity instanceof FourthUnitEntity)
                defenders++;
        }

        for (Entity entity : him.getEntities())
        {
            // A unit counts as an immediate threat only once its x is past 600; other kinds and
            // nearer units are ignored.
            if(entity instanceof FirstUnitEntity || entity instanceof ThirdUnitEntity)
                if(entity.getX() > 600)
                    immediateThreats++;
        }

        // 3 for the first threat that outnumbers the defenders, one more for each after it.
        finalScore = immediateThreats - defenders;
        // Example: 3 threats against 1 defender gives 2, plus 2 makes 4; 1 threat against 2
        // defenders is floored to 0.
        if(finalScore > 0)
            finalScore += 2;
        else
            finalScore = 0;

        return finalScore;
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
        UnitEntity threat = null;

        // The last matching unit in the list wins, so the ship chases whichever threat comes last.
        for(Entity entity : him.getEntities())
        {
            if(entity instanceof FirstUnitEntity || entity instanceof ThirdUnitEntity)
                if(entity.getX() > 600)
                    threat = (UnitEntity)entity;
        }

        // A threat at exactly the ship's y, or no threat at all, falls through to 0 and holds the
        // ship still.
        if(threat != null) {
            if (threat.getY() > me.getShip().getY())
                return me.getShip().getMoveSpeed();
            else if (threat.getY() < me.getShip().getY())
                return me.getShip().getMoveSpeed() * -1;
        }

        return 0.0;
    }

    public UnitCreationOptions makeUnit(long time)
    {
        // Builds a defender whenever power is above its cost of 60, ending the busy lock.
        if (me.getSpringPower() > 60.0) {
            AI.setStrategyBusy(false);
            return UnitCreationOptions.UNIT_FOUR;
        }

        return null;
    }
}
