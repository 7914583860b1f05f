package finalgame.aiframeworks.actions;

import finalgame.Entity;
import finalgame.Game;
import finalgame.Player;
import finalgame.aiframeworks.Intelligence;
import finalgame.units.BattlecruiserUnitEntity;
import finalgame.units.CarrierUnitEntity;
import finalgame.units.FourthUnitEntity;
import finalgame.utils.UnitCreationOptions;

/**
 * Builds nothing, so that spring power builds up for a battlecruiser or a carrier when the enemy
 * leads in them or holds a line of more than four defenders.
 */
public class SaveUpAction extends Action {
    public SaveUpAction(Game game, Player me, Player him, Intelligence AI){super(game,me,him,AI);}

    public double evaluate()
    {
        int cruisers = 0;
        int carriers = 0;
        int enemyCruisers = 0;
        int enemyCarriers = 0;
        int enemyDefenders = 0;
        double finalScore = 0.0;

        for(Entity entity : me.getEntities())
        {
            if(entity instanceof BattlecruiserUnitEntity)
                cruisers++;
            if(entity instanceof CarrierUnitEntity)
                carriers++;
        }

        for (Entity entity : him.getEntities())
        {
            if(entity instanceof BattlecruiserUnitEntity)
                enemyCruisers++;
            if(entity instanceof CarrierUnitEntity)
                enemyCarriers++;
            if(entity instanceof FourthUnitEntity)
                enemyDefenders++;
        }

        // 4.5 beats the smaller actions, but not the battlecruiser (13 from 170 power) or the
        // advanced carrier (12 from 180 power) that the savings are for.
        if(enemyCruisers - cruisers > 0 || enemyCarriers - carriers > 0 || enemyDefenders > 4)
            finalScore = 4.5;

        // Both of them cost less than 200, so there is nothing more to save for.
        if(me.getSpringPower() > 200.0)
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
        return 0.0;
    }

    public UnitCreationOptions makeUnit(long time)
    {
        // Never builds; the busy lock is released once enough power is stored.
        if(me.getSpringPower() > 200.0)
            AI.setStrategyBusy(false);

        return null;
    }
}
