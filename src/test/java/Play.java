import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;

/**
 * Starts the game as Game.main does and drives it through its canvas and its own fields.
 */
class Play {
	static Game game; //the running game
	static Thread loop; //thread running the game loop

	static Game start() throws Exception { //start Game.main, wait for the loop
		loop = new Thread(() -> Game.main(new String[0]));
		loop.setDaemon(true);
		loop.start();
		waitFor(() -> find() != null,10);
		game = find();
		waitFor(() -> entities().stream().anyMatch(e -> e instanceof Star),10); //loop is running
		return game;
	}

	static Game find() { //the Game canvas in the "Space Assault" frame
		for (Frame f : Frame.getFrames()) {
			if ("Space Assault".equals(f.getTitle()) && f.isShowing() && ((JFrame) f).getContentPane().getComponentCount() > 0) {
				return (Game) ((JFrame) f).getContentPane().getComponent(0);
			}
		}
		return null;
	}

	static void type(char c) { //a typed key
		game.dispatchEvent(new KeyEvent(game,KeyEvent.KEY_TYPED,System.currentTimeMillis(),0,KeyEvent.VK_UNDEFINED,c));
	}

	static void key(int id,int code) { //KEY_PRESSED or KEY_RELEASED
		game.dispatchEvent(new KeyEvent(game,id,System.currentTimeMillis(),0,code,KeyEvent.CHAR_UNDEFINED));
	}

	static Object get(String name) { //a private field of Game
		try {
			Field f = Game.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(game);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void set(String name,Object value) throws Exception {
		Field f = Game.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(game,value);
	}

	static ArrayList<Entity> entities() { //a copy of the game's entities
		return new ArrayList<Entity>((ArrayList<Entity>) get("entities"));
	}

	static <T> ArrayList<T> all(Class<T> type) { //entities of one kind
		ArrayList<T> found = new ArrayList<T>();
		for (Entity e : entities()) {
			if (type.isInstance(e)) {
				found.add(type.cast(e));
			}
		}
		return found;
	}

	static void waitFor(BooleanSupplier done,int seconds) throws Exception { //poll until done
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("not within " + seconds + " s");
			}
			Thread.sleep(20);
		}
	}

	static void pause() throws Exception { //stop the loop, so only the test touches the lists
		set("gameRunning",false);
		loop.join(5000);
	}

	static void resume() throws Exception { //run the game's own loop again
		set("gameRunning",true);
		loop = new Thread(() -> game.gameLoop());
		loop.setDaemon(true);
		loop.start();
	}

	static void showing(int red,int green,int blue) throws Exception { //the screen at (100,100) has this colour
		Thread.sleep(200);
		Point p = game.getLocationOnScreen();
		Color c = new Robot().getPixelColor(p.x + 100,p.y + 100);
		if (Math.abs(c.getRed() - red) + Math.abs(c.getGreen() - green) + Math.abs(c.getBlue() - blue) > 30) {
			throw new AssertionError("screen shows " + c);
		}
	}
}
