/*
 * Scores and carries out building a carrier (UNIT_SEVEN) when the enemy has more carriers.
 * evaluate counts carriers on both sides and compares the enemy carrier's arrival time with the
 * time needed to build one. perform marks the strategy busy and steers the ship vertically toward
 * the enemy carrier through pathfind. It then calls makeUnit, which creates the unit and clears
 * the busy flag once power exceeds 200 and the ship is lined up.
 */
package finalgame.aiframeworks.actions;

import finalgame.Entity;
import finalgame.Game;
import finalgame.Player;
import finalgame.aiframeworks.Intelligence;
import finalgame.units.CarrierUnitEntity;
import finalgame.units.UnitEntity;
import finalgame.utils.UnitCreationOptions;

public class AdvancedCarrierAction extends Action{
    public AdvancedCarrierAction(Game game, Player me, Player him, Intelligence AI){super(game,me,him,AI);}

    public double evaluate()
    {
        int carriers = 0;
        int enemyCarriers = 0;
        UnitEntity enemyCarrier = null;
        double finalScore = 0.0;

        for(Entity entity : me.getEntities())
        {
            if(entity instanceof CarrierUnitEntity)
            {
                carriers++;
            }
        }

        for (Entity entity : him.getEntities())
        {
            if(entity instanceof CarrierUnitEntity)
            {
                enemyCarriers++;
                if(enemyCarrier == null)
                    enemyCarrier = (UnitEntity)entity;
            }
        }

        // Scores only when the enemy is ahead on carriers and power is above 180; otherwise the
        // result is 0 and this action cannot be chosen.
        if(enemyCarriers - carriers > 0 && me.getSpringPower() > 180)
        {
            finalScore = 12;
            if(enemyCarrier != null)
            {
                // Example: an enemy carrier at x 400 gives (1200 - 400) / 20 = 40, and spring
                // power 1800 gives 200 - 180 = 20; since 40 > 20, the score drops to 3 and the
                // busy flag is cleared, letting other actions compete.
                double timeTillCarrierArrival = (1200 - enemyCarrier.getX()) / 20;

                double timeToMakeCarrier = 200 - (me.getSpringPower()/10);
                if(timeTillCarrierArrival > timeToMakeCarrier) {
                    finalScore /= 4;
                    AI.setStrategyBusy(false);
                }
            }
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

        // The loop keeps the last enemy carrier found, whereas evaluate uses the first.
        for(Entity entity : him.getEntities())
        {
            if(entity instanceof CarrierUnitEntity)
                enemyCarrier = (UnitEntity)entity;
        }

        if(enemyCarrier != null) {
            // Returns the ship's move speed, signed toward the target's y; the result is 0 when
            // the ship is level with the target or there is no carrier.
            if (enemyCarrier.getY() > me.getShip().getY())
                return me.getShip().getMoveSpeed();
            else if (enemyCarrier.getY() < me.getShip().getY())
                return me.getShip().getMoveSpeed() * -1;
        }

        return 0.0;

    }

    public UnitCreationOptions makeUnit(long time)
    {
        UnitEntity enemyCarrier = null;
        boolean closeEnough = true;

        for(Entity entity : him.getEntities()) 
        {
            if(entity instanceof CarrierUnitEntity)
                enemyCarrier = (UnitEntity)entity;
        }

        // With no enemy carrier the ship counts as lined up; otherwise it must be within 20
        // vertically before a carrier is built.
        if(enemyCarrier != null)
            if(Math.abs(enemyCarrier.getY() - me.getShip().getY()) > 20)
                closeEnough = false;
            
        if(me.getSpringPower() > 200 && closeEnough) {
            AI.setStrategyBusy(false); 
            return UnitCreationOptions.UNIT_SEVEN;
        }

        return null;
    }
}
