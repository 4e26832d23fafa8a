package game;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The power-up that gives the dash; a jump through it kills it.
 */
public class Vjumb extends FallingSprite {

	public Vjumb(int xCord, int yCord, int speed) throws IOException {
		super(Image.createImage("/vjumb.png"), xCord, yCord, speed);
	}

	public void deleteSprite() {
		sprite = null;
	}
}
