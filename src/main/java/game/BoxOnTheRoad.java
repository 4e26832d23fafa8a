package game;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * A box on a wall, in the ninja's way.
 */
public class BoxOnTheRoad extends FallingSprite {

	public BoxOnTheRoad(int xCord, int yCord, int speed) throws IOException {
		super(Image.createImage("/box.png"), xCord, yCord, speed);
	}

	/**
	 * Hides the box: a hidden sprite collides with nothing.
	 */
	public void deleteSprite() {
		sprite.setVisible(false);
	}
}
