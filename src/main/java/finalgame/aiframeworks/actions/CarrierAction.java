/*
 * Scores and carries out building a carrier (UNIT_SEVEN) based on the carrier balance, enemy
 * defenders and the enemy's spring power. perform sets the busy flag and steers toward the last
 * enemy carrier through pathfind. makeUnit creates the unit and clears the flag once power exceeds
 * 200, without checking alignment.
 */
package finalgame.aiframeworks.actions;

import finalgame.Entity;
import finalgame.Game;
import finalgame.Player;
import finalgame.aiframeworks.Intelligence;
import finalgame.units.CarrierUnitEntity;
import finalgame.units.FourthUnitEntity;
import finalgame.units.UnitEntity;
import finalgame.utils.UnitCreationOptions;

public class CarrierAction extends Action {
    public CarrierAction(Game game, Player me, Player him, Intelligence AI){super(game,me,him,AI);}

    public double evaluate()
    {
        int carriers = 0;
        int enemyCarriers = 0;
        int enemyDefenders = 0;
        int enemies = 0;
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
                enemyCarriers++;

            if(entity instanceof UnitEntity)
            {
                enemies++;
            }

            if(entity instanceof FourthUnitEntity) 
                enemyDefenders++;
        }

        // The base score is 6 for a carrier deficit, else 5 against more than four enemy
        // defenders, else 1.
        if(enemyCarriers - carriers > 0)
        {
            finalScore = 6;
        } else if(enemyDefenders > 4)
        {
            finalScore = 5;
        } else
        {
            finalScore = 1;
        }

        if(enemyCarriers > 0)
            finalScore += 1.0;

        // Adds 6 when the enemy has no units on the field and over 70 power, or when it has over
        // 90 power regardless of units.
        if((enemies < 1 && him.getSpringPower() > 70.0) || him.getSpringPower() > 90.0)
        {
            finalScore += 6;
        }

        // Being ahead on carriers zeroes the score, so this action cannot be picked then.
        if(carriers - enemyCarriers > 0)
            finalScore = 0;

        // Example: enemy with 1 carrier, none of our own, and enemy power 95 gives 6 + 1 + 6 = 13;
        // with own power above 180 that becomes 78.
        if(me.getSpringPower() > 180.0)
            finalScore *= 6;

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
        if(me.getSpringPower() > 200.0) {
            AI.setStrategyBusy(false); 
            return UnitCreationOptions.UNIT_SEVEN;
        }

        return null;
    }
}
