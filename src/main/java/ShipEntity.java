public class ShipEntity extends Entity { //player ship
	private Game game; //game

	public ShipEntity (Game g,String sprite,int newX,int newY) { //constructor
		super (sprite,newX,newY);
		game = g;
	}

	public void move (long delta) { //move, stay inside the field
		super.move(delta);
		x = Math.max(10,Math.min(750,x)); //edges the aliens use
	}

	public void notifyHit () { //hit by an alien shot
		game.notifyDeath(); //game lost
	}

	public void collidedWith (Entity other) { //shots and attackers handle their own hits
	}
}
