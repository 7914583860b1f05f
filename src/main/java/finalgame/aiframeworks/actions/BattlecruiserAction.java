/*
 * Scores and carries out building a battlecruiser (UNIT_EIGHT) when the enemy has more of them or
 * has massed defenders. perform sets the busy flag and steers toward the last enemy battlecruiser
 * found by pathfind. makeUnit then creates the unit and clears the flag once power exceeds 200 and
 * the ship is within 20 vertically of that target, or there is no target.
 */
package finalgame.aiframeworks.actions;

import finalgame.Entity;
import finalgame.Game;
import finalgame.Player;
import finalgame.aiframeworks.Intelligence;
import finalgame.units.BattlecruiserUnitEntity;
import finalgame.units.FirstUnitEntity;
import finalgame.units.FourthUnitEntity;
import finalgame.units.ThirdUnitEntity;
import finalgame.units.UnitEntity;
import finalgame.utils.UnitCreationOptions;

public class BattlecruiserAction extends Action {
    public BattlecruiserAction(Game game, Player me, Player him, Intelligence AI){super(game,me,him,AI);}

    public double evaluate()
    {
        int cruisers= 0;
        int enemyCruisers = 0;
        int enemyDefenders = 0;
        int immediateThreats = 0;
        int defenders = 0;
        double finalScore = 0.0;

        for(Entity entity : me.getEntities())
        {
            if(entity instanceof BattlecruiserUnitEntity) 
            {
                cruisers++;
            }
            if(entity instanceof FourthUnitEntity) 
            {
               defenders++;
            }

        }

        for (Entity entity : him.getEntities())
        {
            if(entity instanceof BattlecruiserUnitEntity)
                enemyCruisers++;

            if(entity instanceof FourthUnitEntity) 
                enemyDefenders++;

            // Enemy FirstUnitEntity or ThirdUnitEntity units past x 600 count as immediate
            // threats.
            if(entity instanceof FirstUnitEntity || entity instanceof ThirdUnitEntity)
                if(entity.getX() > 600) 
                    immediateThreats++;
        }

        if(enemyCruisers - cruisers > 0)
        {
            finalScore = 13;
        } 

        // When this block applies, it overrides the cruiser-deficit score. immediateThreats / 3 is
        // integer division, so 5 threats against 2 own defenders gives 2 - 1 = 1 and passes.
        if(enemyDefenders > 4)
        {
            if(defenders - (immediateThreats / 3) > 0 || immediateThreats == 0) 
            {
                finalScore = 13;
                // Example: 2 own cruisers against 1 enemy cruiser turn 13 into 6.5, and power
                // below 170 then quarters it to 1.625.
                if (cruisers > enemyCruisers)
                    finalScore /= 2;
            }    
        }

        if(me.getSpringPower() < 170)
        {
            finalScore /= 4;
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
        UnitEntity enemyCruiser = null;

        for(Entity entity : him.getEntities())
        {
            if(entity instanceof BattlecruiserUnitEntity)
                enemyCruiser = (UnitEntity)entity;
        }

        if(enemyCruiser != null) {
            if (enemyCruiser.getY() > me.getShip().getY())
                return me.getShip().getMoveSpeed();
            else if (enemyCruiser.getY() < me.getShip().getY())
                return me.getShip().getMoveSpeed() * -1;
        }

        return 0.0;
    }

    public UnitCreationOptions makeUnit(long time)
    {
        UnitEntity enemyCruiser = null;
        boolean closeEnough = true;

        for(Entity entity : him.getEntities()) 
        {
            if(entity instanceof BattlecruiserUnitEntity)
                enemyCruiser = (UnitEntity)entity;
        }

        // No enemy battlecruiser leaves closeEnough true, so the unit is built wherever the ship
        // is.
        if(enemyCruiser != null)
            if(Math.abs(enemyCruiser.getY() - me.getShip().getY()) > 20)
                closeEnough = false;
            
        if(me.getSpringPower() > 200 && closeEnough) {
            AI.setStrategyBusy(false); 
            return UnitCreationOptions.UNIT_EIGHT;
        }

        return null;
    }
}
