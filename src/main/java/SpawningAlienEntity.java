/**
 * Moves a newly spawned alien sideways until it reaches either screen edge. It then queues its own
 * removal and adds a formation AlienEntity in its place, with the slot picked by the spawn number.
 * That replacement starts at y -300 and drops to the slot's row, as the AlienEntity constructor
 * sets it up.
 */
public class SpawningAlienEntity extends Entity { //spawn alien
	private Game game; 
	private double moveSpeed = 200;
	private int number; //alien number

	public SpawningAlienEntity (Game g,String sprite,int newX,int newY,int spawnNum) { //constructro
		super (sprite,newX,newY); //super
		number = spawnNum;
		// Numbers 1 to 4 only move right. Numbers 5 to 12 also climb, with odd ones heading left
		// and even ones heading right. Larger numbers head left.
		if (spawnNum <= 4) { //wallMinion
			dx = moveSpeed;
		} else if (spawnNum <= 12) {
			dy = -40;
			if (spawnNum % 2 == 1) { //side minion
				dx = -moveSpeed;
			} else {
				dx = moveSpeed;
			}
		} else {
			dx = -moveSpeed;
		}
		game = g;
		super.upgrade(g);
	}

	public void move (long delta) { //move
		super.move(delta);//move
		// The edge test also checks direction, so an alien that enters at x -50 heading right is
		// not caught by the x < 10 test.
		if ((dx < 0) && (x < 10)) { //is wrapped
			game.removeEntity(this);
			switch (number) { //respawn change position
				// Slot x is 300 plus 40 per step within each group of four, so number 3 goes to x
				// 420 on row 80 and number 6 to x 380 on row 140. Numbers outside 1 to 20 add no
				// replacement.
				case 1: case 2: case 3: case 4: game.addEntity(new AlienEntity(game,"sprites/minion.png",300+number*40,80)); break;
				case 5: case 6: case 7: case 8: game.addEntity(new AlienEntity(game,"sprites/minion.png",300+(number-4)*40,140)); break;
				case 9: case 10: case 11: case 12: game.addEntity(new AlienEntity(game,"sprites/minion.png",300+(number-8)*40,200)); break;
				case 13: game.addEntity(new AlienEntity(game,"sprites/minion.png",220,250)); break;
				case 14: game.addEntity(new AlienEntity(game,"sprites/minion.png",270,250)); break;
				case 15: game.addEntity(new AlienEntity(game,"sprites/minion.png",320,250)); break;
				case 16: game.addEntity(new AlienEntity(game,"sprites/minion.png",370,250)); break;
				case 17: game.addEntity(new AlienEntity(game,"sprites/minion.png",420,250)); break;
				case 18: game.addEntity(new AlienEntity(game,"sprites/minion.png",470,250)); break;
				case 19: game.addEntity(new AlienEntity(game,"sprites/minion.png",520,250)); break;
				case 20: game.addEntity(new AlienEntity(game,"sprites/minion.png",570,250)); break;
			
			}
		} else if ((dx > 0) && (x > 750)) { //is wrapped
			game.removeEntity(this);
			// This uses the same slot table as the left edge, so the slot does not depend on which
			// side the alien left from.
			switch (number) { //respawn, change position
				case 1: case 2: case 3: case 4: game.addEntity(new AlienEntity(game,"sprites/minion.png",300+number*40,80)); break;
				case 5: case 6: case 7: case 8: game.addEntity(new AlienEntity(game,"sprites/minion.png",300+(number-4)*40,140)); break;
				case 9: case 10: case 11: case 12: game.addEntity(new AlienEntity(game,"sprites/minion.png",300+(number-8)*40,200)); break;
				case 13: game.addEntity(new AlienEntity(game,"sprites/minion.png",220,250)); break;
				case 14: game.addEntity(new AlienEntity(game,"sprites/minion.png",270,250)); break;
				case 15: game.addEntity(new AlienEntity(game,"sprites/minion.png",320,250)); break;
				case 16: game.addEntity(new AlienEntity(game,"sprites/minion.png",370,250)); break;
				case 17: game.addEntity(new AlienEntity(game,"sprites/minion.png",420,250)); break;
				case 18: game.addEntity(new AlienEntity(game,"sprites/minion.png",470,250)); break;
				case 19: game.addEntity(new AlienEntity(game,"sprites/minion.png",520,250)); break;
				case 20: game.addEntity(new AlienEntity(game,"sprites/minion.png",570,250)); break;
			}
		}
	}

	public void collidedWith (Entity other) { //no interactions
	} 
}
