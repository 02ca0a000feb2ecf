public class AlienEntity extends Entity { 
	private double moveSpeed = 0; //horizontal speed
	private Game game; //game
	private int ySpawn; //y to stop at after spawning

	public AlienEntity (Game g,String sprite,int newX,int newY,int newDx) { //constructor
		// Starts off screen at y -300 and falls at dy 100 until it reaches ySpawn.
		super (sprite,newX,-300);
		game = g;
		ySpawn = newY;
		dx = newDx;
		dy = 100;
		super.upgrade(g);
	}
	
	public AlienEntity (Game g,String sprite,int newX,int newY) { //constructor
		super (sprite,newX,-300);
		game = g;
		ySpawn = newY;
		dx = moveSpeed;
		dy = 100;
		super.upgrade(g);
	}

	public void startMove () { //start moving
		if (game.getTime() == 1800-(AI*200)) {
			dx = 60;
			moveSpeed = 60 + (AI*15); //set move speed
		}
	}

	public void attackMode () { //changes to an attacking version of this entity
		game.removeEntity(this);
		game.addEntity(new AttackingAlienEntity(game,"sprites/attack.png",(int)x,(int)y,(int)dx));
	}

	public void move (long delta) { //move
		// Clamps y to ySpawn so the alien stops exactly on its row, even when a large frame step
		// overshoots it.
		if (y >= ySpawn) { //stop y movement at required y
			dy = 0;
			y = ySpawn;
		}
		// Reaching either edge only flags logic; Game then calls doLogic on every entity once, so
		// the whole swarm turns together.
		if ((dx < 0) && (x < 10)) {
			game.updateLogic(); //update logic
		}
		if ((dx > 0) && (x > 750)) {
			game.updateLogic(); //update logic
		}

		super.move(delta); //move
	}

	public void doLogic () { //do logic
		dx = -dx; //change direction
		if (y > 570) { //has reached bottom
			game.notifyDeath(); //game over
		}
	}

	public void collidedWith (Entity other) { 
		//do nothing
	} 
}
