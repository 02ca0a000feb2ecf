public class AttackingAlienEntity extends Entity { 
	private int oY; //old y
	private int _dx = (int)(Math.floor((Math.random() * 40)) + 50); //horizontal move speed 
	private int _dy = (int)(Math.floor((Math.random() * 50)) + 30); //vertical move speed
	boolean shot = true; //whether have shot
	private Game game; //game

	public AttackingAlienEntity (Game g,String sprite,int newX,int newY,int oldMoveSpeed) { //constructor
		super (sprite,newX,newY);
		game = g;
		oY = newY;
		oX = newX;
		odx = oldMoveSpeed;
		if ((int)Math.floor((Math.random() * 10)) >= 5) {
			_dx = -_dx;
		}
		dx = _dx;
		dy = _dy;
		super.upgrade(g);
	}

	/**
	 * Tracks this alien's old swarm slot (oX, odx) so it can rejoin where the formation has moved
	 * to.
	 */
	public void phantomMove (long delta) { //phantom move to see when need to go back to swarm
		if ((odx < 0) && (oX < 10)) {
			game.updateLogic(); //time to wrap around
		}
		if ((odx > 0) && (oX > 750)) {
			game.updateLogic(); //time to wrap around
		}

		super.phantomMove(delta); //phamtom move
	}

	public void move (long delta) { //attacking move
		phantomMove(delta); //move phantom entity

		super.move(delta); //move

		if ((dx < 0) && (x < 10)) {
			doRealLogic(); //do logic
		}
		if ((dx > 0) && (x > 750)) {
			doRealLogic(); //do logic
		}

		// shot starts true, so the three aimed shots fire once, on the first frame y passes 300.
		if ((y > 300) && (shot)) {
			for (int i = 1; i <= 3; i++) {
				game.addShotEntity(new ShotEntity(game,"sprites/bullet.png",(int)x+14,(int)y+72,i)); //add 3 shots
			}
			shot = false;
		}

		// Once past the bottom, it is replaced by a plain AlienEntity at the tracked slot, its old
		// row oY and the phantom speed.
		if (y > 900) { //gone past screen
			game.removeEntity(this); //remove this
			game.addEntity(new AlienEntity(game,"sprites/minion.png",(int)oX,oY,(int)odx)); //replace with alienEntity
		}
	}

	/**
	 * Swarm edge logic flips only the phantom direction; this alien's own dx flips in doRealLogic.
	 */
	public void doLogic () {
		odx = -odx; //change phantom direction
	}

	public void doRealLogic () {
		dx = -dx; //change direction
	}

	public void collidedWith (Entity other) { //conllided
		if (other instanceof ShipEntity) { //with ship
			game.removeEntity(this);
			game.removeEntity(other);
			game.notifyDeath();
		}
	} 
}
