public class Star extends Entity { //star
	Game game; //game

    public Star (Game g,double x) {
		super ("sprites/star.png",(int)x,-10);
		game = g; //this game
		// Random fall speed from 100 to 400 makes stars drift at different rates.
		dy = Math.random()*300+100;
	}

	/**
	 * Removed after passing y 600, the bottom of the 800 by 600 view.
	 */
	public void move (long delta) { //move
		super.move(delta);
		if (y > 600) { //off screen
			game.removeEntity(this);
		}
	}

	public void collidedWith (Entity other) { //does noting
	} 
}
