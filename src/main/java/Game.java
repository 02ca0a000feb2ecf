import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferStrategy;
import java.util.ArrayList;

import javax.swing.JFrame;

public class Game extends Canvas { //Game
	private BufferStrategy strategy;
	
	private boolean waitingForKeyPress = true;
	private boolean leftPressed = false;
	private boolean rightPressed = false;
	private boolean firePressed = false;
	private boolean lost = false;
	private boolean win = false;
	private boolean waveClear = false;
	private boolean intro = true;
	private boolean gameRunning = true;
	private volatile boolean startPressed = false; //a typed key asked for a new game
	/**
	 * Static so the static helpers addEntity, removeEntity and the random attack methods can reach
	 * the lists.
	 */
	private static ArrayList entities = new ArrayList();
	private static ArrayList removeEntities = new ArrayList();
	private static Entity ship; 
	private double moveSpeed = 300;
	private long lastFire = 0;
	private long firingInterval = 500;
	private long starSpawn = 25;
	private long lastStar = 0;
	private int spawnTimer = 0; //spawn timer
	private int attackTimer = 0; //attack timer
	private static int alienCount = 0; //how many aliens left
	private int level = 1; //current level
	private String message = ""; //current picture
	private boolean logicRequiredThisLoop = false; //entities need logic this loop

	public static void main (String argv[]) { //main
		new Game(); //make game
	}

	public int getLvl () { //retruns current level
		return level;
	}

	public Game() { //constructor
		JFrame container = new JFrame("Space Assault"); //make frame
		Container panel = container.getContentPane();
		panel.setPreferredSize(new Dimension(800,600));
		panel.setLayout(null);

		setBounds(0,0,800,600);
		panel.add(this);
		
		setIgnoreRepaint(true);
		
		container.pack();
		container.setResizable(false);
		container.setVisible(true);

		container.addWindowListener(new WindowAdapter() { //listener
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		
		addKeyListener(new KeyInputHandler()); //key input
		
		requestFocus(); //focus
			
		createBufferStrategy(2);
		strategy = getBufferStrategy(); //look at double-buffering

		initEntities(); //initialise entities
		
		// gameLoop runs until the process exits, so this constructor never returns.
		gameLoop(); //game tick
	}
	
	private void initEntities () { //initialise entities to position
		ship = new ShipEntity(this,"sprites/ShipHit0.gif",370,500);
		entities.add(ship); //add ship
	}

	public int getTime () { //get spawn timer
		return spawnTimer;
	}
	
	private static void makeRandomAttack() {
		// Picks the alienNum-th AlienEntity in list order. If no AlienEntity has that index, no
		// alien attacks.
		int alienNum = (int)Math.floor((Math.random() * alienCount)); //randomly get alien
		int currentNum = 0; //counts aliens
		for (int i=0;i<entities.size();i++) { //loop through
			Entity entity = (Entity) entities.get(i); //get entity
			if (entity instanceof AlienEntity) { //if it is alien
				if (currentNum == alienNum) { //alien found
					((AlienEntity) entity).attackMode(); //make it attack
					return; //attack mode succesful
				}
				currentNum++; //next alien
			}
		}
	}
	
	private static void makeRandom2Attack() {
		int alienNum = (int)Math.floor((Math.random() * alienCount)); //randomly get alien
		int alienNum2 = (int)Math.floor((Math.random() * alienCount)); //randomly get alien
		// This loop only ends when alienCount is at least 2; the caller checks that.
		while (alienNum == alienNum2) { //aliens different
			alienNum2 = (int)Math.floor((Math.random() * alienCount)); //randomly get alien
		}
		int currentNum = 0; //counts aliens
		for (int i=0;i<entities.size();i++) { //loop through
			Entity entity = (Entity) entities.get(i); //get entity
			if (entity instanceof AlienEntity) { //if it is alien
				if (currentNum == alienNum) { //alien found
					((AlienEntity) entity).attackMode(); //make it attack
					// The first alien's removal is deferred, and its attacking copy is appended at
					// the end, so the second search counts the same aliens.
					break;
				}
				currentNum++; //next alien
			}
		}
		currentNum = 0; //counts aliens
		for (int i=0;i<entities.size();i++) { //loop through
			Entity entity = (Entity) entities.get(i); //get entity
			if (entity instanceof AlienEntity) { //if it is alien
				if (currentNum == alienNum2) { //alien found
					((AlienEntity) entity).attackMode(); //make it attack
					return; //attack mode succesful
				}
				currentNum++; //next alien
			}
		}
	}
	
	public void gameLoop() { //game loop
		long lastLoopTime = System.currentTimeMillis();
		
		while (gameRunning) {
			
			if (startPressed) { //start it here, not on the key thread, while the loop uses the lists
				startPressed = false;
				startGame();
			}

			trySpawnStar(); //try spawing star
			
			long delta = System.currentTimeMillis() - lastLoopTime; //calculate elapsed time
			lastLoopTime = System.currentTimeMillis(); //reset last loop time
			
			Graphics g = strategy.getDrawGraphics(); //clear screen
			g.setColor(Color.black);
			g.fillRect(0,0,800,600);
			
			tryInitEntities(spawnTimer); //try init entities
			
			if (!waitingForKeyPress) { //game is running
			
				spawnTimer += 1; //update spawn timer
				// After the first attack, the gap is attackTimer minus level*100 frames. For
				// example, attackTimer 450 at level 2 gives 250 frames.
				if (spawnTimer >= 2500+attackTimer-(level*100)) { //ready for attack
					// Resetting to 2500 rather than 0 keeps the spawn cases in tryInitEntities
					// (100 to 700) from running again.
					spawnTimer = 2500; //reset spawn timer
					attackTimer = (int)(Math.floor((Math.random() * 200)) + 400); //reset attack timer
					// An even attackTimer sends a pair, which happens about half the time.
					if ((attackTimer%2 == 0) && (alienCount >= 2)) { //should send aliens in 2s
						makeRandom2Attack(); //send 2 aliens
					} else { //just send 1 or 2 left
						makeRandomAttack(); //send 1 alien
					}
				}
				
				for (int i=0;i<entities.size();i++) {
					Entity entity = (Entity) entities.get(i);
					if (entity instanceof AlienEntity) { //start move it its an alien
						((AlienEntity) entity).startMove();	//start move each alien
					}
					entity.move(delta); //move everyting
				}
			}
			
			// Drawn in reverse list order, so the ship (always index 0 after initEntities) is
			// drawn last and on top.
			for (int i=entities.size();i > 0;i--) {
				Entity entity = (Entity) entities.get(i-1);
				entity.draw(g); //draw everything
			}
	
			// Each pair is checked once, and both entities are told of the hit.
			for (int i = 0;i<entities.size();i++) {
				for (int j = i+1;j < entities.size();j++) {
					Entity me = (Entity)entities.get(i);
					Entity him = (Entity)entities.get(j);
				
					if (me.collidesWith(him)) { //entity hot
						me.collidedWith(him);
						him.collidedWith(me);
					}
				}
			}
			
			// Removals are deferred until after the collision pass, so list indices stay stable
			// while the loops run.
			entities.removeAll(removeEntities);
			removeEntities.clear();

			// doLogic runs at most once per frame however many entities hit an edge, so the swarm
			// reverses once.
			if (logicRequiredThisLoop) {
				for (int i=0;i<entities.size();i++) {
					Entity entity = (Entity) entities.get(i);
					entity.doLogic(); //do logic entites need it
				}
				
				logicRequiredThisLoop = false;
			}
			
			// Screen priority is win, then lost, then intro, then wave clear.
			if (waitingForKeyPress) { //screens
				if (win) { //win
					Entity entity = new Screen(2);
					entity.draw(g);
					// Level is set back to 1 on every frame the win screen shows.
					level = 1; //reset level
				} else if (lost) { //lost
					Entity entity = new Screen(1);
					entity.draw(g);
				} else if (intro) { //intro
					Entity entity = new Screen(0);
					entity.draw(g);
				} else if (waveClear) { //wave cleared
					Entity entity = new Screen(3);
					entity.draw(g);
				}	
			}
			
			g.dispose(); //finish graphics redering
			strategy.show(); //update them
			
			// Ship speed is cleared every frame and set again from the keys. If both arrows are
			// held, the ship stays still.
			ship.setHorizontalMovement(0); //neutralise horizontal move
			
			if ((leftPressed) && (!rightPressed)) {
				ship.setHorizontalMovement(-moveSpeed); //move left
			} else if ((rightPressed) && (!leftPressed)) {
				ship.setHorizontalMovement(moveSpeed); //move right
			} 
			
			if ((firePressed)) {
				tryToFire(); //fire
			}

			// spawnTimer counts frames, not milliseconds, so spawn and attack timing depends on
			// the frame rate.
			try { Thread.sleep(10); } catch (Exception e) {} //sleep, 10 ms- 100=tick

		// finished the loop
		}
	}
	
	private void tryInitEntities(int spawnTimer) { //initialise entities
		// Each case matches a single timer value, so each batch is added once per wave as the
		// timer passes it.
		switch (spawnTimer) { //spawn timer based
			case 100: entities.add(new SpawningAlienEntity(this,"sprites/minion.png",-50,300,1)); break; //inner alien left
			case 125: entities.add(new SpawningAlienEntity(this,"sprites/minion.png",-50,300,2)); break; //inner alien left
			case 150: entities.add(new SpawningAlienEntity(this,"sprites/minion.png",-50,300,3)); break; //inner alien left
			case 175: entities.add(new SpawningAlienEntity(this,"sprites/minion.png",-50,300,4)); break; //inner alien left
			case 550: entities.add(new SpawningAlienEntity(this,"sprites/minion.png",850,300,5)); 
			entities.add(new SpawningAlienEntity(this,"sprites/minion.png",-50,300,6)); break; //middle alien

			case 600: entities.add(new SpawningAlienEntity(this,"sprites/minion.png",850,300,7)); 
			entities.add(new SpawningAlienEntity(this,"sprites/minion.png",-50,300,8)); break; //middle alien

			case 650: entities.add(new SpawningAlienEntity(this,"sprites/minion.png",850,300,9)); 
			entities.add(new SpawningAlienEntity(this,"sprites/minion.png",-50,300,10)); break; //outer alien

			case 700: entities.add(new SpawningAlienEntity(this,"sprites/minion.png",850,300,11)); 
			entities.add(new SpawningAlienEntity(this,"sprites/minion.png",-50,300,12)); break; //outer alien
		}
	}
	
	public int getShipX () { //ship x
		return ship.getX() ; 
	}

	public int getShipY () { //ship y
		return ship.getY() ; 
	}
	
	public static void addEntity(AlienEntity entity) { //add alien entity
		entities.add(entity); //add entity
	}
	
	public void tryToFire() { //try to fire
		// Allows at most one player shot every firingInterval (500 ms).
		if (firingInterval > (System.currentTimeMillis() - lastFire)) { //cant fire yet
			return; 
		}
		
		ShotEntity shot = new ShotEntity(this,"sprites/bullet.png",ship.getX()+18,ship.getY()-20); //make shot
		entities.add(shot);
		lastFire = System.currentTimeMillis(); //last fire time
	}

	public void trySpawnStar () { //spawn star
		if (starSpawn > (System.currentTimeMillis() - lastStar)) { //cant spawn yet
			return; 
		}
		
		// Star x is between 1 and 798.
		Star s = new Star(this,Math.floor((Math.random() * 798)+1)); //make star
		entities.add(s);
		lastStar = System.currentTimeMillis(); //last spawn time
	}
	
	public void notifyDeath() { //game lost
		// resetVar increments level, and the line after it then forces level back to 1.
		waitingForKeyPress = true;
		lost = true;
		resetVar(); //reset var
		level = 1; //set level
	}
	
	public void notifyWin() { //win
		waitingForKeyPress = true;
		// Level 5 is the last wave. resetVar then moves level on for the next wave.
		if (level == 5) {
			win = true;
		} else {
			waveClear = true;
		}
		resetVar(); //resets ship and advances level
	}
	
	private void resetVar() { //reset everything
		entities.clear(); //clear entities
		initEntities(); //redo entities
		//movement
		leftPressed = false;
		rightPressed = false;
		firePressed = false;
		// 12 matches the twelve SpawningAlienEntity objects created in tryInitEntities.
		alienCount = 12; //number of aliens
		spawnTimer = 0; //reset spawn timer
		level += 1; //next level
	}
	
	public void notifyAlienKilled() { //alien killed
		alienCount -= 1; //one less
		// notifyWin clears the entities, so the speed loop below then finds no aliens.
		if (alienCount == 0) { //cleared level
			notifyWin(); //notify win
		}
		for (int i=0;i<entities.size();i++) {
			Entity entity = (Entity) entities.get(i);
			if (entity instanceof AlienEntity) { //each alien
				// Each kill speeds up the remaining aliens by 2%. For example, 60 becomes 61.2.
				entity.setHorizontalMovement(entity.getHorizontalMovement()*1.02); //2% more speed
			}
		}
	}
	
	public void updateLogic() { //if entites need logic
		logicRequiredThisLoop = true;
	}
	
	public static void removeEntity(Entity entity) { //remove an entity 
		removeEntities.add(entity);
	}
	
	private void startGame() { //start a new game
		entities.clear(); //clear entities
		initEntities(); //redo entities
		lost = false;
		win = false;
		waveClear = false;
		intro = false;
		//movement
		leftPressed = false;
		rightPressed = false;
		firePressed = false;
		alienCount = 12; //number of aliens
	}
	
	private class KeyInputHandler extends KeyAdapter { //keyboard
		private int pressCount = 1; 
	
		public void keyPressed(KeyEvent e) { //key pressed
			// Arrow keys and space are ignored while a screen is showing.
			if (waitingForKeyPress) { //if waiting for input
				return; 
			}
			if (e.getKeyCode() == KeyEvent.VK_LEFT) { //if that one
				leftPressed = true; 
			}
			if (e.getKeyCode() == KeyEvent.VK_RIGHT) { //if that one
				rightPressed = true; 
			}
			if (e.getKeyCode() == KeyEvent.VK_SPACE) { //if that one
				firePressed = true; 
			}
		}

		public void keyReleased(KeyEvent e) {
			if (waitingForKeyPress) { //if waiting for input
				return; 
			}
			if (e.getKeyCode() == KeyEvent.VK_LEFT) { //if that one
				leftPressed = false; 
			}
			if (e.getKeyCode() == KeyEvent.VK_RIGHT) { //if that one
				rightPressed = false; 
			}
			if (e.getKeyCode() == KeyEvent.VK_SPACE) { //if that one
				firePressed = false; 
			}
		}
	
		public void keyTyped(KeyEvent e) {
			if (waitingForKeyPress) { //if waiting for input
				// The first typed key starts the game. After that, pressCount is 0, so each later
				// screen needs two typed keys.
				if (pressCount == 1) { //only interested on 1st key press
					waitingForKeyPress = false; //pressed key
					startPressed = true; //the game loop starts it
					pressCount = 0;
				} else {
					pressCount++;
				}
			}
			// Escape exits even while a screen is showing.
			if (e.getKeyChar() == KeyEvent.VK_ESCAPE) { //escape key
				System.exit(0);
			}
		}
	}

	public static void addShotEntity(ShotEntity shot) { //add shot entity
		entities.add(shot); //add this shot
	}

	public void addEntity(AttackingAlienEntity attackingAlienEntity) {
		entities.add(attackingAlienEntity); //add entity
	}
}
