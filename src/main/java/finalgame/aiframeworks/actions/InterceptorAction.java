/*
 * Scores how much the AI wants interceptors, steers its ship toward an enemy fighter, and spawns
 * UNIT_TWO at the ship's position. evaluate and pathfind use the same four-type test for enemy
 * fighters. perform sets the strategy busy flag first and then steers. Only makeUnit clears the
 * flag, and it does so only when power is over 30, so the flag stays set through later calls until
 * a unit can be built.
 */
package finalgame.aiframeworks.actions;

import finalgame.Entity;
import finalgame.Game;
import finalgame.Player;
import finalgame.aiframeworks.Intelligence;
import finalgame.units.FifthUnitEntity;
import finalgame.units.FourthUnitEntity;
import finalgame.units.SecondUnitEntity;
import finalgame.units.SixthUnitEntity;
import finalgame.units.ThirdUnitEntity;
import finalgame.units.UnitEntity;
import finalgame.utils.UnitCreationOptions;

/**
 * Builds interceptors against enemy fighters: the basic form of AdvancedInterceptorAction, with
 * no regard for carriers.
 */
public class InterceptorAction extends Action {
    public InterceptorAction(Game game, Player me, Player him, Intelligence AI){super(game,me,him,AI);}

    public double evaluate()
    {
        int interceptors = 0;
        int enemies = 0;
        int enemyDefenders = 0;
        double finalScore = 0.0;

        for(Entity entity : me.getEntities())
        {
            if(entity instanceof SecondUnitEntity)
                interceptors++;
        }

        for (Entity entity : him.getEntities())
        {
            // Enemy interceptors count as fighters too, while enemy gliders and defenders do not.
            if(entity instanceof SecondUnitEntity || entity instanceof ThirdUnitEntity || entity instanceof FifthUnitEntity || entity instanceof SixthUnitEntity)
                enemies++;

            if(entity instanceof FourthUnitEntity)
                enemyDefenders++;
        }

        // Example: 3 fighters, 1 own interceptor and 1 enemy defender give 3 - 1 - 1 = 1. With no
        // fighters, the score stays 0 before defenders are subtracted.
        if(enemies > 0)
        {
            // Wants one interceptor for every enemy fighter, floored at zero.
            finalScore = enemies - interceptors;
            if(finalScore < 0)
                finalScore = 0;
        }

        // Each enemy defender subtracts one after the floor, so the score can go negative.
        finalScore -= enemyDefenders;

        // The score is halved below 50 even though makeUnit builds at over 30. A negative score
        // halves toward zero, so -2 becomes -1.
        if(me.getSpringPower() < 50.0)
            finalScore /= 2;

        return finalScore;
    }

    public void perform(long time)
    {
        AI.setStrategyBusy(true);
        me.getShip().setDY(pathfind());
        // makeUnit runs once for the test and again for the argument. Both runs clear the busy
        // flag while power is over 30.
        if(makeUnit(time) != null)
            me.createUnit(makeUnit(time),me.getShip().getX(),me.getShip().getY());
    }

    public double pathfind()
    {
        UnitEntity enemyFighter = null;

        // The last match in list order wins, not the nearest one.
        for(Entity entity : him.getEntities())
        {
            if(entity instanceof SecondUnitEntity || entity instanceof ThirdUnitEntity || entity instanceof FifthUnitEntity || entity instanceof SixthUnitEntity)
                enemyFighter = (UnitEntity)entity;
        }

        // When the fighter's y equals the ship's, neither branch returns and the ship stops with
        // 0.
        if(enemyFighter != null) {
            if (enemyFighter.getY() > me.getShip().getY())
                return me.getShip().getMoveSpeed();
            else if (enemyFighter.getY() < me.getShip().getY())
                return me.getShip().getMoveSpeed() * -1;
        }

        return 0.0;
    }

    public UnitCreationOptions makeUnit(long time)
    {
        // Builds an interceptor whenever power is above its cost of 30, ending the busy lock.
        if (me.getSpringPower() > 30.0) {
            AI.setStrategyBusy(false);
            return UnitCreationOptions.UNIT_TWO;
        }

        return null;
    }
}
