public class ShotEntity extends Entity { //shot entity
    private double moveSpeed = -300; //move speed of shot
    private boolean used = false; 
    private Game game; //game
    /**
     * Defaults to true; only the player constructor clears it.
     */
    private boolean alien = true;

    public ShotEntity (Game g,String sprite,int newX,int newY) { //constructor
        super (sprite,newX,newY);
        game = g; //this game
        dy = moveSpeed;
        alien = false;
    }

    public ShotEntity (Game g,String sprite,int newX,int newY,int shotNum) { //constructor
        super (sprite,newX,newY);
        game = g; //this game
        super.upgrade(g); //aim by level
        dy = 250;
        switch (shotNum) { //which shot it is
        // Aims at the ship using the offset from the shot to the ship. Shots 1 and 3 are shifted
        // by plus and minus 10*AI on both axes to spread the three.
        case 1: dx = ((game.getShipX() - x - 10) * AI) + (10 * AI);
        dy = ((game.getShipY() - y - 10) * AI) + (10 * AI); 
        break;
        case 2: dx = ((game.getShipX() - x - 10) * AI);
        dy = ((game.getShipY() - y - 10) * AI);
        break;
        case 3: dx = ((game.getShipX() - x - 10) * AI) - (10 * AI);
        dy = ((game.getShipY() - y - 10) * AI) - (10 * AI);
        break;
        }
    }

    public void move (long delta) {
        super.move(delta); //move this entity

        // Removed once it goes above -50 or below 850.
        if ((y < -50) || (y > 850)) {
            game.removeEntity(this); //remove this
        }
    }

    public void collidedWith (Entity other) {
        // used stops one shot from hitting two entities in the same collision pass.
        if (used) { //already used
            return;
        }
        //alien shots never hit attacking aliens
        if ((!alien || !(other instanceof AttackingAlienEntity)) && ((other instanceof AlienEntity) || (other instanceof SpawningAlienEntity) || (other instanceof AttackingAlienEntity))) { 
            game.removeEntity(this);
            game.removeEntity(other);
            game.notifyAlienKilled(); //kill alien
            used = true; //have been used
        }
        if (alien && (other instanceof ShipEntity)) { 
            game.removeEntity(this);
            ((ShipEntity) other).notifyHit(); //ship been hit
            used = true; //have been used
        }
    }
}
