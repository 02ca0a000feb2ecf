public class Screen extends Entity { //screen

    public Screen (int screenNum) { //constructor
        // Loads sprites/screenN.png. Game uses 0 intro, 1 lost, 2 win, 3 wave clear.
        super ("sprites/screen"+screenNum+".png",0,0); //super constructor
    }

    public void collidedWith (Entity other) { //does nothing
    } 
}
