/*
 * Scores and carries out building interceptors (UNIT_TWO), refining the interceptor scoring with
 * enemy carrier position, carrier arrival timing and own defenders against near threats. perform
 * sets the busy flag, and pathfind steers toward the last enemy carrier. makeUnit creates the unit
 * and clears the flag whenever power exceeds 30.
 */
package finalgame.aiframeworks.actions;

import finalgame.Entity;
import finalgame.Game;
import finalgame.Player;
import finalgame.aiframeworks.Intelligence;
import finalgame.units.CarrierUnitEntity;
import finalgame.units.FifthUnitEntity;
import finalgame.units.FirstUnitEntity;
import finalgame.units.FourthUnitEntity;
import finalgame.units.SecondUnitEntity;
import finalgame.units.SixthUnitEntity;
import finalgame.units.ThirdUnitEntity;
import finalgame.units.UnitEntity;
import finalgame.utils.UnitCreationOptions;

public class BestInterceptorAction extends Action {
    public BestInterceptorAction(Game game, Player me, Player him, Intelligence AI){super(game,me,him,AI);}

    public double evaluate()
    {
        int interceptors = 0;
        int carriers = 0;
        int enemyCarriers = 0;
        int enemies = 0;
        int enemyDefenders = 0;
        int immediateThreats = 0;
        int defenders = 0;
        UnitEntity carrier = null;
        UnitEntity enemyCarrier = null;
        double finalScore = 0.0;

        for(Entity entity : me.getEntities())
        {
            if(entity instanceof SecondUnitEntity)
                interceptors++;
            if(entity instanceof FourthUnitEntity) 
                defenders++;
            if(entity instanceof CarrierUnitEntity) 
            {
                carriers++;
                if(carrier == null) 
                    carrier = (UnitEntity)entity;
            }

        }

        for (Entity entity : him.getEntities())
        {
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

            // Enemy FirstUnitEntity or ThirdUnitEntity units past x 600 count as immediate
            // threats.
            if(entity instanceof FirstUnitEntity || entity instanceof ThirdUnitEntity)
                if(entity.getX() > 600) 
                    immediateThreats++;
        }

        // One attacker more than own interceptors is allowed before scoring. Enemy defenders are
        // subtracted after the floor at 0, so the score can be negative.
        if(enemies > 0)
        {
            finalScore = enemies - interceptors - 1;
            if(finalScore < 0)
                finalScore = 0;
        }

        finalScore -= enemyDefenders;

        if(enemyCarriers - carriers > 0)
        {
            finalScore += 1.0;
            // enemyCarrier is non-null here because enemyCarriers is positive. A carrier past x
            // 800 multiplies the score by 8, any other by 2.
            if(enemyCarrier.getX() > 800)
                finalScore *= 8;
            else
                finalScore *= 2;

            if(enemyCarrier != null)
            {
                // If the carrier arrives later than a carrier could be built, the score is reset
                // to a flat 12 and the busy flag cleared. For example, x 400 and power 1800 give
                // 40 > 20.
                double timeTillCarrierArrival = (1200 - enemyCarrier.getX()) / 20;

                double timeToMakeCarrier = 200 - (me.getSpringPower()/10);
                if(timeTillCarrierArrival > timeToMakeCarrier) {
                    finalScore = 12;
                    AI.setStrategyBusy(false);
                }
            }

        } 
        else if(enemyCarriers > 0 && enemyCarriers == carriers)
        {
            // Equal nonzero counts guarantee that both first carriers exist. The second test uses
            // integer division, so 3 threats against 1 defender gives 1 - 1 = 0 < 1 and passes.
            if(enemyCarrier.getX() - carrier.getX() > 50 || (defenders > 0 && (immediateThreats / 2) - defenders < 1))
            {
                finalScore += 1.0;
                // Example: a base of 1 becomes (1 + 1) * 12 = 24, and then 12 if power is below
                // 50.
                finalScore *= 12;
                AI.setStrategyBusy(false);
            }
        }

        if(me.getSpringPower() < 50.0)
        {
            finalScore /= 2;
        }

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
