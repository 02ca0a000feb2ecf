/**
 * An Entity that only draws; it ignores collisions.
 */
class ImageEntity extends Entity { //imageEntity

    public ImageEntity (String sprite,int newX,int newY) { //constructor
        super (sprite,newX,newY); //super constructor
    }

    public void collidedWith (Entity other) { //does nothing
    }
}
