package finalgame.aiframeworks.actions;

import finalgame.Entity;
import finalgame.Game;
import finalgame.Player;
import finalgame.aiframeworks.Intelligence;
import finalgame.units.FourthUnitEntity;
import finalgame.units.SecondUnitEntity;
import finalgame.units.UnitEntity;
import finalgame.utils.UnitCreationOptions;

/**
 * Builds gliders, which fly to the far side and hurt the enemy a lot, while the way there is open.
 */
public class GliderAction extends Action {
    public GliderAction(Game game, Player me, Player him, Intelligence AI){super(game,me,him,AI);}

    public double evaluate()
    {
        int enemies = 0;
        int blockers = 0;
        double finalScore = 0.0;

        for (Entity entity : him.getEntities())
        {
            if(entity instanceof UnitEntity)
                enemies++;

            // Defenders and interceptors wait for gliders rather than fly past them.
            if(entity instanceof FourthUnitEntity || entity instanceof SecondUnitEntity)
                blockers++;
        }

        // 3 on an empty field. Otherwise 2, less one for every enemy unit to dodge and one more
        // for each blocker, floored at zero.
        if(enemies < 1)
            finalScore = 3;
        else
            finalScore = 2 - enemies - blockers;

        if(finalScore < 0)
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
        UnitEntity blocker = null;

        for(Entity entity : him.getEntities())
        {
            if(entity instanceof FourthUnitEntity || entity instanceof SecondUnitEntity)
                blocker = (UnitEntity)entity;
        }

        // Launches the gliders away from the last blocker in the list.
        if(blocker != null) {
            if (blocker.getY() >= me.getShip().getY())
                return me.getShip().getMoveSpeed() * -1;
            else
                return me.getShip().getMoveSpeed();
        }

        return 0.0;
    }

    public UnitCreationOptions makeUnit(long time)
    {
        // Builds a glider whenever power is above its cost of 10, ending the busy lock.
        if(me.getSpringPower() > 10.0) {
            AI.setStrategyBusy(false);
            return UnitCreationOptions.UNIT_ONE;
        }

        return null;
    }
}
