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
 * Builds gunships to shoot down enemy gliders and defenders, the units that interceptors leave
 * alone.
 */
public class GunshipsAction extends Action {
    public GunshipsAction(Game game, Player me, Player him, Intelligence AI){super(game,me,him,AI);}

    public double evaluate()
    {
        int gunships = 0;
        int targets = 0;
        double finalScore = 0.0;

        for(Entity entity : me.getEntities())
        {
            if(entity instanceof ThirdUnitEntity)
                gunships++;
        }

        for (Entity entity : him.getEntities())
        {
            if(entity instanceof FirstUnitEntity || entity instanceof FourthUnitEntity)
                targets++;
        }

        // One gunship per target, floored at zero. The cap of 2 leaves the way to defenders
        // against threats, and to the carrier against a line of defenders.
        finalScore = targets - gunships;
        if(finalScore < 0)
            finalScore = 0;
        if(finalScore > 2)
            finalScore = 2;

        // Below 50 power the score is halved, though makeUnit still builds at over 50.
        if(me.getSpringPower() < 50.0)
            finalScore /= 2;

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
        UnitEntity target = null;

        for(Entity entity : him.getEntities())
        {
            if(entity instanceof FirstUnitEntity || entity instanceof FourthUnitEntity)
                target = (UnitEntity)entity;
        }

        if(target != null) {
            if (target.getY() > me.getShip().getY())
                return me.getShip().getMoveSpeed();
            else if (target.getY() < me.getShip().getY())
                return me.getShip().getMoveSpeed() * -1;
        }

        return 0.0;
    }

    public UnitCreationOptions makeUnit(long time)
    {
        // Builds a gunship whenever power is above its cost of 50, ending the busy lock.
        if (me.getSpringPower() > 50.0) {
            AI.setStrategyBusy(false);
            return UnitCreationOptions.UNIT_THREE;
        }

        return null;
    }
}
