package game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The ninja, running up the left or the right wall.
 * <p>
 * Looks: 0 normal, 1 shield, 2 dash, 3 crashed.
 */
public class Player {

	/**
	 * Frames that the shield and the dash last.
	 */
	private static final int POWER_FRAMES = 80;

	/**
	 * Frames that '+100' shows after a kill.
	 */
	private static final int HIT_FRAMES = 10;

	private static final int CLIMB_STEP = 5;

	private static final int JUMP_STEP = 24;

	/**
	 * The run: nothing comes down until it is on.
	 */
	public static boolean isPlayerAutoRun = false;

	public int playerLookNumber = 0;

	private NinjaGameCanvas canvas;

	private Sprite sprite;

	private Sprite animationSprite;

	private Sprite circleSprite;

	private Image circleImage;

	private int xCord;

	private int yCord;

	private boolean jumping = false;

	private int targetX;

	private int powerFrames = 0;

	private int hitFrames = 0;

	public Player() {
		canvas = NinjaGameCanvas.ninjaGameCanvas;
		try {
			sprite = new Sprite(Image.createImage("/ninja.png"));
			animationSprite = new Sprite(Image.createImage("/ninjaJump.png"));
			circleImage = Image.createImage("/shield.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		animationSprite.setVisible(false);
	}

	public void setXYcord(int xCord, int yCord) {
		this.xCord = xCord;
		this.yCord = yCord;
	}

	public int getXcord() {
		return xCord;
	}

	public int getYcord() {
		return yCord;
	}

	public Sprite getSprite() {
		return sprite;
	}

	/**
	 * Visible only during a jump, when what it touches is killed.
	 */
	public Sprite getAnimationSprite() {
		return animationSprite;
	}

	/**
	 * The shield's ring, null but in look 1.
	 */
	public Sprite getCircleSprite() {
		return circleSprite;
	}

	public void setIsPlayerAutoRun(boolean autoRun) {
		isPlayerAutoRun = autoRun;
	}

	public int getCurrentLook() {
		return playerLookNumber;
	}

	/**
	 * Fire starts the run, then jumps to the other wall; after a crash it does nothing.
	 */
	public void handleKey(int keycode) {
		if (keycode != -5 || playerLookNumber == 3) {
			return;
		}
		if (!isPlayerAutoRun) {
			setIsPlayerAutoRun(true);
		} else if (!jumping) {
			jumping = true;
			targetX = xCord == canvas.leftBondryXCord ? canvas.rightBondryXCord
					: canvas.leftBondryXCord;
			sprite.setVisible(false);
			animationSprite.setVisible(true);
		}
	}

	public void changePlayerLook(int look) {
		playerLookNumber = look;
		powerFrames = POWER_FRAMES;
		circleSprite = null;
		if (look == 1) {
			circleSprite = new Sprite(circleImage);
		}
		canvas.setSpeed(look == 2 ? NinjaGameCanvas.fastSpeed
				: NinjaGameCanvas.normalSpeed);
	}

	/**
	 * Moves the ninja and draws it: it climbs from below the screen to its running height,
	 * crosses the gap during a jump and falls after a crash.
	 */
	public void drawPlayer(Graphics g) {
		int runY = NinjaGameCanvas.screenHeight * 3 / 5;
		if (playerLookNumber == 3) {
			yCord += CLIMB_STEP * 3;
		} else if (yCord > runY) {
			yCord = Math.max(runY, yCord - CLIMB_STEP);
		}
		if (jumping) {
			if (Math.abs(targetX - xCord) <= JUMP_STEP) {
				xCord = targetX;
				jumping = false;
				sprite.setVisible(true);
				animationSprite.setVisible(false);
			} else {
				xCord += targetX > xCord ? JUMP_STEP : -JUMP_STEP;
			}
		}
		if ((playerLookNumber == 1 || playerLookNumber == 2)
				&& --powerFrames <= 0) {
			changePlayerLook(0);
		}
		sprite.setPosition(xCord, yCord);
		animationSprite.setPosition(xCord, yCord);
		sprite.paint(g);
	}

	/**
	 * Draws the shield's ring, the jump, and '+100' for a while after a kill.
	 */
	public void drawPlayerCollisionInfo(Graphics g) {
		if (circleSprite != null) {
			circleSprite.setPosition(xCord + (sprite.getWidth() - circleSprite.getWidth()) / 2,
					yCord + (sprite.getHeight() - circleSprite.getHeight()) / 2);
			circleSprite.paint(g);
		}
		animationSprite.paint(g);
		if (hitFrames > 0) {
			hitFrames--;
			g.setColor(0x00FFFF00);
			g.drawString("+100", xCord, yCord, Graphics.LEFT | Graphics.BOTTOM);
		}
	}

	/**
	 * Counts a kill: '+100' shows by the ninja for a while.
	 */
	public void setobjectHitCounter(int objectKind) {
		hitFrames = HIT_FRAMES;
	}

	/**
	 * Back to the start of a run: no jump, no power, on the left wall.
	 */
	public void resetPlayer() {
		jumping = false;
		sprite.setVisible(true);
		animationSprite.setVisible(false);
		circleSprite = null;
		playerLookNumber = 0;
		hitFrames = 0;
		xCord = canvas.leftBondryXCord;
	}
}
