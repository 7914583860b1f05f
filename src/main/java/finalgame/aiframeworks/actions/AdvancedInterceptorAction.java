/*
 * Scores and carries out building interceptors (UNIT_TWO), mainly in answer to enemy fighting
 * units and an enemy carrier lead. evaluate turns unit counts on both sides into a score. perform
 * sets the busy flag, steers toward the last enemy carrier with pathfind, and creates a unit
 * through makeUnit, which clears the flag as soon as power exceeds 30.
 */
package finalgame.aiframeworks.actions;

import finalgame.Entity;
import finalgame.Game;
import finalgame.Player;
import finalgame.aiframeworks.Intelligence;
import finalgame.units.CarrierUnitEntity;
import finalgame.units.FifthUnitEntity;
import finalgame.units.FourthUnitEntity;
import finalgame.units.SecondUnitEntity;
import finalgame.units.SixthUnitEntity;
import finalgame.units.ThirdUnitEntity;
import finalgame.units.UnitEntity;
import finalgame.utils.UnitCreationOptions;

public class AdvancedInterceptorAction extends Action {
    public AdvancedInterceptorAction(Game game, Player me, Player him, Intelligence AI){super(game,me,him,AI);}

    public double evaluate()
    {
        int interceptors = 0;
        int carriers = 0;
        int enemyCarriers = 0;
        int enemies = 0;
        int enemyDefenders = 0;
        UnitEntity carrier = null;
        UnitEntity enemyCarrier = null;
        double finalScore = 0.0;

        for(Entity entity : me.getEntities())
        {
            if(entity instanceof SecondUnitEntity)
                interceptors++;
            if(entity instanceof CarrierUnitEntity) 
            {
                carriers++;
                if(carrier == null) 
                    carrier = (UnitEntity)entity;
            }
        }

        for (Entity entity : him.getEntities())
        {
            // These four enemy unit types count as attackers to be matched by own SecondUnitEntity
            // interceptors.
            if(entity instanceof SecondUnitEntity || entity instanceof ThirdUnitEntity || entity instanceof FifthUnitEntity || entity instanceof SixthUnitEntity)
                enemies++;
            if(entity instanceof CarrierUnitEntity)
            {
                enemyCarriers++;
                if (enemyCarrier == null) 
                    enemyCarrier = (UnitEntity)entity;
            }

            if(entity instanceof FourthUnitEntity) 
                enemyDefenders++;
        }

        if(enemies > 0)
        {
            // One attacker beyond the interceptor count is allowed before the score rises. The
            // floor at 0 comes before enemy defenders are subtracted, so the result can still go
            // negative.
            finalScore = enemies - interceptors - 1;
            if(finalScore < 0)
                finalScore = 0;
        }

        finalScore -= enemyDefenders;

        // Example: 5 attackers, 2 interceptors and 1 enemy defender give 2 - 1 = 1; a carrier
        // deficit then makes (1 + 1) * 4 = 8, and power below 50 halves it to 4.
        if(enemyCarriers - carriers > 0)
        {
            finalScore += 1.0;
            finalScore *= 4;
        } 
        else if(enemyCarriers > 0 && enemyCarriers == carriers && enemyCarrier.getX() - carrier.getX() > 50)
        {
            // Reached only with equal nonzero carrier counts, so both first carriers are non-null
            // here. An enemy carrier more than 50 ahead in x doubles the deficit multiplier to 8
            // and clears the busy flag.
            finalScore += 1.0;
            finalScore *= 8;
            AI.setStrategyBusy(false);
        }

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
        UnitEntity enemyCarrier = null;

        for(Entity entity : him.getEntities()) 
        {
            if(entity instanceof CarrierUnitEntity)
                enemyCarrier = (UnitEntity)entity;
        }

        if(enemyCarrier != null) {
            if (enemyCarrier.getY() > me.getShip().getY())
                return me.getShip().getMoveSpeed();
            else if (enemyCarrier.getY() < me.getShip().getY())
                return me.getShip().getMoveSpeed() * -1;
        }

        return 0.0;

    }

    public UnitCreationOptions makeUnit(long time)
    {
            if (me.getSpringPower() > 30.0) {
                AI.setStrategyBusy(false);
                return UnitCreationOptions.UNIT_TWO;
            }

        return null;
    }
}
