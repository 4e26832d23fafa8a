package game;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The blue power-up: the ninja who touches it gets the shield.
 */
public class PlayerFx extends FallingSprite {

	public PlayerFx(int xCord, int yCord, int speed) throws IOException {
		super(Image.createImage("/playerFx.png"), xCord, yCord, speed);
	}
}
