/*
 * Checks the hit rules by hand on a game that has left its intro and whose loop is paused. Results
 * are read through alienCount and the removeEntities list.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The hit rules, on a started game whose loop is stopped.
 */
class RulesTest {
	static Game game;

	@BeforeAll
	static void start() throws Exception {
		game = Play.start();
		Play.type('a');
		Play.waitFor(() -> !(Boolean) Play.get("intro"),2);
		Play.pause();
	}

	@Test
	void playerShotKillsEachKindOfAlienOnceAndSpeedsUpTheRest() {
		// inRow moves at 60 and lies outside every shot's box, so it can only gain speed from the
		// other kills.
		AlienEntity inRow = new AlienEntity(game,"sprites/minion.png",100,80,60);
		Game.addEntity(inRow);
		Entity[] kinds = {new AlienEntity(game,"sprites/minion.png",300,80),new SpawningAlienEntity(game,"sprites/minion.png",300,300,1),new AttackingAlienEntity(game,"sprites/attack.png",300,200,60)};
		for (Entity alien : kinds) {
			// Each kind must cost exactly one from alienCount and be queued for removal with its
			// shot.
			int left = (Integer) Play.get("alienCount");
			ShotEntity shot = new ShotEntity(game,"sprites/bullet.png",alien.getX() + 14,alien.getY() + 6);
			assertTrue(shot.collidesWith(alien));
			assertFalse(shot.collidesWith(inRow));
			shot.collidedWith(alien);
			shot.collidedWith(inRow); //a used shot hits nothing more
			assertEquals(left - 1,Play.get("alienCount"));
			ArrayList removed = (ArrayList) Play.get("removeEntities");
			assertTrue(removed.contains(shot) && removed.contains(alien) && !removed.contains(inRow));
		}
		// Three kills at 1.02 each take the speed from 60 to 61.2, then 62.424, then 63.67248.
		assertEquals(60 * 1.02 * 1.02 * 1.02,inRow.getHorizontalMovement(),1e-9);
	}

	@Test
	void alienShotsSpareAttackersAndARammingAttackerLoses() {
		AttackingAlienEntity attacker = new AttackingAlienEntity(game,"sprites/attack.png",370,480,60);
		int left = (Integer) Play.get("alienCount");
		// The shot built with the extra argument 2 must leave the attacker alive and uncounted.
		// The attacker at 370,480 overlaps the ship, and ramming it sets lost.
		new ShotEntity(game,"sprites/bullet.png",384,490,2).collidedWith(attacker);
		assertEquals(left,Play.get("alienCount"));
		assertFalse(((ArrayList) Play.get("removeEntities")).contains(attacker));
		Entity ship = Play.all(ShipEntity.class).get(0);
		assertTrue(attacker.collidesWith(ship));
		attacker.collidedWith(ship);
		assertEquals(true,Play.get("lost"));
	}
}
