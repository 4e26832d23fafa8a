package game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A thrower on a wall that, on its way down, throws an object across toward the other wall.
 */
public class ObjectThrowSPR extends FallingSprite {

	private static final int THROW_STEP = 16;

	/**
	 * The thrown object: hidden until the throw, null once it is gone.
	 */
	private Sprite thrownObjeSprite;

	private int targetX;

	private int throwStep;

	public ObjectThrowSPR(int xCord, int yCord, int speed, boolean onLeft)
			throws IOException {
		super(Image.createImage("/thrower.png"), xCord, yCord, speed);
		NinjaGameCanvas canvas = NinjaGameCanvas.ninjaGameCanvas;
		thrownObjeSprite = new Sprite(Image.createImage("/thrownObject.png"));
		thrownObjeSprite.setVisible(false);
		targetX = onLeft ? canvas.rightBondryXCord : canvas.leftBondryXCord;
		throwStep = onLeft ? THROW_STEP : -THROW_STEP;
	}

	public void paint(Graphics g) {
		super.paint(g);
		// The throw comes once, when the thrower is a quarter of the way down.
		if (sprite != null && thrownObjeSprite != null && !thrownObjeSprite.isVisible()
				&& getYcord() >= NinjaGameCanvas.screenHeight / 4) {
			thrownObjeSprite.setPosition(sprite.getX(), getYcord());
			thrownObjeSprite.setVisible(true);
		} else if (getThrownObjeSprite() != null) {
			int x = thrownObjeSprite.getX() + throwStep;
			if ((x - targetX) * throwStep > 0) {
				x = targetX;
			}
			thrownObjeSprite.setPosition(x, thrownObjeSprite.getY() + speed);
		}
		if (thrownObjeSprite != null) {
			thrownObjeSprite.paint(g);
		}
	}

	/**
	 * The thrown object, or null before the throw and once it is gone.
	 */
	public Sprite getThrownObjeSprite() {
		if (thrownObjeSprite != null && thrownObjeSprite.isVisible()) {
			return thrownObjeSprite;
		}
		return null;
	}

	public void deleteSprite() {
		sprite = null;
	}

	public void deletethrOSprite() {
		thrownObjeSprite = null;
	}
}
