import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.HashMap;

import javax.imageio.ImageIO;

public abstract class Entity { //entity
	private static HashMap sprites = new HashMap(); //each sprite file loaded once
	private Image sprite; //image
	protected double x; //x position
	protected double y; //y position
	protected double dx; //horizontal speed, px/s
	protected double dy; //vertical speed, px/s
	protected double oX; //x of the swarm slot
	protected double odx; //speed of the swarm slot
	protected int AI; //level, sets difficulty

	public Entity (String ref,int newX,int newY) { //constructor
		sprite = (Image)sprites.get(ref);
		if (sprite == null) { //not loaded yet
			try {
				sprite = ImageIO.read(Entity.class.getClassLoader().getResource(ref));
			} catch (IOException e) {
				throw new RuntimeException("cannot load "+ref,e);
			}
			sprites.put(ref,sprite);
		}
		x = newX;
		y = newY;
	}

	public void upgrade (Game g) { //difficulty from level
		AI = g.getLvl();
	}

	public void move (long delta) { //move by speed
		x += (delta * dx) / 1000;
		y += (delta * dy) / 1000;
	}

	public void phantomMove (long delta) { //move swarm slot
		oX += (delta * odx) / 1000;
	}

	public void draw (Graphics g) { //draw
		g.drawImage(sprite,(int)x,(int)y,null);
	}

	public boolean collidesWith (Entity other) { //sprites overlap
		Rectangle me = new Rectangle((int)x,(int)y,sprite.getWidth(null),sprite.getHeight(null));
		Rectangle him = new Rectangle((int)other.x,(int)other.y,other.sprite.getWidth(null),other.sprite.getHeight(null));
		return me.intersects(him);
	}

	public abstract void collidedWith (Entity other); //hit

	public void doLogic () { //nothing unless overridden
	}

	public int getX () { //x
		return (int)x;
	}

	public int getY () { //y
		return (int)y;
	}

	public void setHorizontalMovement (double newDx) { //set horizontal speed
		dx = newDx;
	}

	public double getHorizontalMovement () { //horizontal speed
		return dx;
	}
}
