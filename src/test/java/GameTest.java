/*
 * Plays one game through its real loop and canvas with the Play helper, checking each stage in
 * turn. The tests share one Game, started once in start(), and run by @Order, so each test builds
 * on the state the previous one left. Where a test moves entities itself, it pauses the loop first
 * and resumes it afterwards, so only one thread touches the entity lists.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Plays one game from the intro to the win screen, in the order a player meets each part.
 */
@TestMethodOrder(OrderAnnotation.class)
class GameTest {
	static Game game;

	@BeforeAll
	static void start() throws Exception {
		game = Play.start();
	}

	@Test @Order(1)
	void startShowsTheShipAndTheIntro() throws Exception {
		assertEquals(800,game.getWidth());
		assertEquals(600,game.getHeight());
		assertEquals(1,Play.all(ShipEntity.class).size());
		assertEquals(true,Play.get("intro"));
		Play.showing(0,0,128); //screen0 over black
	}

	@Test @Order(2)
	void typedKeyStartsAndTwelveAliensFlyIntoTheirRows() throws Exception {
		Play.type('a');
		Play.waitFor(() -> !(Boolean) Play.get("intro"),2);
		boolean[] spawned = {false};
		Play.waitFor(() -> {
			// Spawning aliens can be gone by the time all twelve settle, so a sighting in any poll
			// is kept in the array.
			spawned[0] |= !Play.all(SpawningAlienEntity.class).isEmpty();
			return Play.all(AlienEntity.class).size() == 12 && Play.all(AlienEntity.class).stream().allMatch(a -> a.dy == 0);
		},40);
		assertTrue(spawned[0]);
		// The twelve settled aliens are expected to sit four to a row at y 80, 140 and 200.
		assertEquals(Map.of(80,4L,140,4L,200,4L),Play.all(AlienEntity.class).stream().collect(Collectors.groupingBy(a -> a.getY(),Collectors.counting())));
		assertTrue(Play.all(Star.class).stream().anyMatch(s -> s.getY() > 0)); //stars fall
	}

	@Test @Order(3)
	void swarmMovesAtSixtyAndTurnsTogether() throws Exception {
		// The whole swarm must first move right at 60 px/s, with at least 1600 ms of game time
		// passed, then reverse to -60 within 20 s.
		Play.waitFor(() -> swarm(60),30);
		assertTrue(game.getTime() >= 1600);
		Play.waitFor(() -> swarm(-60),20);
	}

	static boolean swarm(double dx) { //all twelve move at dx
		return Play.all(AlienEntity.class).size() == 12 && Play.all(AlienEntity.class).stream().allMatch(a -> a.dx == dx);
	}

	@Test @Order(4)
	void attackerDivesFiresThreeShotsAndReturnsToItsSlot() throws Exception {
		// Once an attacker exists, the loop is paused so the attacker moves only in the 20 ms
		// steps the test gives it.
		Play.waitFor(() -> !Play.all(AttackingAlienEntity.class).isEmpty(),40);
		Play.pause();
		AttackingAlienEntity attacker = Play.all(AttackingAlienEntity.class).get(0);
		// For an attacker at y 170, (170-80)%60 is 30, so slotY is 140.
		int slotY = attacker.getY() - (attacker.getY() - 80) % 60; //the row it left: 80, 140 or 200
		HashSet<ShotEntity> shots = new HashSet<ShotEntity>(Play.all(ShotEntity.class));
		while (attacker.getY() <= 300) {
			attacker.move(20);
		}
		HashSet<ShotEntity> fired = new HashSet<ShotEntity>(Play.all(ShotEntity.class));
		fired.removeAll(shots);
		assertEquals(3,fired.size());
		assertTrue(fired.stream().allMatch(s -> s.dy > 0 && s.getX() + s.dx < game.getShipX() + 40)); //aimed down at the ship
		while (attacker.y <= 900) {
			attacker.move(20);
			if ((Boolean) Play.get("logicRequiredThisLoop")) { //its slot met an edge: the swarm turns
				attacker.doLogic();
				Play.set("logicRequiredThisLoop",false);
			}
		}
		// The attacker is expected to be replaced by an alien at y -300 above its slot's x, which
		// then flies down until dy is 0 and stops on its old row.
		AlienEntity back = Play.all(AlienEntity.class).stream().filter(a -> a.getY() == -300).findFirst().get();
		assertEquals((int)attacker.oX,back.getX());
		while (back.dy != 0) {
			back.move(20);
		}
		assertEquals(slotY,back.getY());
		Play.resume();
	}

	@Test @Order(5)
	void alienShotLosesAndTwoTypedKeysStartAgain() throws Exception {
		Play.waitFor(() -> (Boolean) Play.get("lost"),15);
		assertEquals(1,game.getLvl());
		Play.showing(128,0,0); //screen1
		// The first key after a loss only sets waitingForKeyPress, and the second key, sent while
		// paused, must leave the entity lists unchanged.
		Play.type('a');
		assertEquals(true,Play.get("waitingForKeyPress"));
		Play.pause();
		ArrayList<Entity> before = Play.entities();
		Play.type('a');
		assertEquals(before,Play.entities()); //the key leaves the lists to the loop
		Play.resume();
		Play.waitFor(() -> !(Boolean) Play.get("lost"),2);
	}

	@Test @Order(6)
	void arrowsSteerTheShipInsideTheField() throws Exception {
		Entity ship = Play.all(ShipEntity.class).get(0);
		// Holding left gives -300 px/s until ShipEntity.move clamps x at 10, and adding right
		// cancels this to 0. Releasing left then lets right carry the ship to the 750 clamp.
		Play.key(KeyEvent.KEY_PRESSED,KeyEvent.VK_LEFT);
		Play.waitFor(() -> ship.getHorizontalMovement() == -300,2);
		Play.waitFor(() -> ship.getX() == 10,3);
		Play.key(KeyEvent.KEY_PRESSED,KeyEvent.VK_RIGHT);
		Play.waitFor(() -> ship.getHorizontalMovement() == 0,2); //both held: still
		Thread.sleep(200);
		assertEquals(10,ship.getX());
		Play.key(KeyEvent.KEY_RELEASED,KeyEvent.VK_LEFT);
		Play.waitFor(() -> ship.getX() == 750,5);
		Thread.sleep(200);
		assertEquals(750,ship.getX());
		Play.key(KeyEvent.KEY_RELEASED,KeyEvent.VK_RIGHT);
	}

	@Test @Order(7)
	void spaceFiresAtMostEveryHalfSecondAndAShotKillsAnAlien() throws Exception {
		Entity ship = Play.all(ShipEntity.class).get(0);
		HashSet<ShotEntity> shots = new HashSet<ShotEntity>();
		Play.key(KeyEvent.KEY_PRESSED,KeyEvent.VK_SPACE);
		// Shots seen while space is held for 1200 ms are collected. At one shot per 500 ms, at
		// most three fit, e.g. at 0, 500 and 1000 ms.
		for (long end = System.currentTimeMillis() + 1200;System.currentTimeMillis() < end;Thread.sleep(20)) {
			shots.addAll(Play.all(ShotEntity.class));
		}
		Play.key(KeyEvent.KEY_RELEASED,KeyEvent.VK_SPACE);
		assertTrue(shots.size() >= 2 && shots.size() <= 3,shots.size() + " shots");
		assertTrue(shots.stream().allMatch(s -> s.dy == -300 && s.getX() == ship.getX() + 18));

		Play.waitFor(() -> !Play.all(SpawningAlienEntity.class).isEmpty(),10);
		Play.pause();
		SpawningAlienEntity alien = Play.all(SpawningAlienEntity.class).get(0);
		int left = (Integer) Play.get("alienCount");
		// The shot is placed on a spawning alien while paused, and after resuming, the loop must
		// count one kill and drop both entities.
		ShotEntity shot = new ShotEntity(game,"sprites/bullet.png",alien.getX() + 14,alien.getY() + 6);
		Game.addShotEntity(shot);
		Play.resume();
		Play.waitFor(() -> (Integer) Play.get("alienCount") == left - 1,5);
		Play.waitFor(() -> !Play.entities().contains(alien) && !Play.entities().contains(shot),2);
	}

	@Test @Order(8)
	void twelveKillsClearAWaveAndWaveFiveWins() throws Exception {
		// Each wave is cleared by calling notifyAlienKilled until the game waits for a key. In
		// wave 1, earlier kills leave fewer than twelve aliens, so only later waves must take
		// exactly twelve.
		for (int level = 1;level <= 5;level++) {
			Play.pause();
			int kills = 0;
			while (!(Boolean) Play.get("waitingForKeyPress")) {
				game.notifyAlienKilled();
				kills++;
			}
			assertTrue(level == 1 || kills == 12,kills + " kills");
			Play.resume();
			// Waves 1 to 4 advance the level, while clearing wave 5 must show the win screen and
			// reset the level to 1.
			if (level < 5) {
				assertEquals(level + 1,game.getLvl());
				Play.showing(80,0,128); //screen3
			} else {
				Play.showing(0,128,0); //screen2
				assertEquals(1,game.getLvl());
			}
			Play.type('a');
			Play.type('a');
			Play.waitFor(() -> !(Boolean) Play.get("waveClear") && !(Boolean) Play.get("win"),2);
			Play.waitFor(() -> !Play.all(SpawningAlienEntity.class).isEmpty(),10);
			assertEquals(game.getLvl(),Play.all(SpawningAlienEntity.class).get(0).AI); //harder each wave
		}
	}
}
