/*
 * Runs a vertically scrolling runner game on a full-screen MIDP canvas where painting also
 * advances the game: each paint scrolls the backdrop, adds score, draws and culls obstacles, tests
 * collisions and draws the HUD or the game-over panel. startTimer schedules a GameTimerTask every
 * 100 ms, and genrateObjects fills fixed five-slot arrays with obstacles and power-ups from
 * HandleObjects. Pausing and losing both pass through an ad state first: nextState records where
 * to go, and advertisementsCallBack moves there once the ad is skipped. pointerPressed turns taps
 * into the key codes handled by keyPressed, and a finished score is saved through a name form and
 * RMSGameScores.
 */
package game;

import MelnoVio.ApplicationMidlet;
import MelnoVio.CommanFunctions;
import MelnoVio.MainCanvas;

import com.sm.adslib.GetAds;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class NinjaGameCanvas extends Canvas implements CommandListener,
		AdvertisementsListner {

	/**
	 * Five backdrop images from /back/back0..4.png: 0 is the centred full-screen background, 1 the
	 * road that slides down, 2 and 4 the left and right side tiles, and 3 is scaled to the screen
	 * width minus 60.
	 */
	private Image[] images;

	public static int blueBirdHeight = 19;

	public static int blueBirdWidth = 22;

	/**
	 * Static, so other classes can read the canvas size without a reference; both are set once in
	 * the constructor.
	 */
	public static int screenWidth;

	public static int screenHeight;

	/**
	 * Top of the road image; grows by scrollSpeed each paint until it passes screenHeight + 20, so
	 * the road slides off the bottom after a start.
	 */
	private int roadY = 0;

	/**
	 * Top of the first side tile row; starts at -screenHeight so the tile columns begin one screen
	 * above the view, and paint wraps it back there.
	 */
	private int bgY;

	/**
	 * Number of side tile rows drawn, recomputed in the constructor as screenHeight * 2 / 60 + 1,
	 * e.g. 11 rows on a 320-pixel-high screen.
	 */
	private int tileRows;

	/**
	 * Left edge of the tap area that acts as the action key during play, and the player's starting
	 * x; rightBondryXCord is replaced by width - 50 in the constructor.
	 */
	public int leftBondryXCord = 30;

	public int rightBondryXCord = 30;

	private Timer timer;

	public Player player;

	/**
	 * Capacity of each object array; when a type's slots are full, a newly generated object of
	 * that type is dropped.
	 */
	private int maxObjects;

	private BlueBirdEnemy[] blueBirds;

	private HorizontalLine[] lines;

	private ObjectThrowSPR[] throwers;

	private PlayerFx[] playerFxs;

	private Vjumb[] vjumbs;

	private BoxOnTheRoad[] boxes;

	private HandleObjects handleObjects;

	private int frameCount;

	private int score;

	public static NinjaGameCanvas ninjaGameCanvas;

	/**
	 * Difficulty passed to HandleObjects.getEObject; starts at 2 and rises by one per 2000 points,
	 * up to 6.
	 */
	private int speedLevel;

	/**
	 * State codes set in the constructor: idle 0, paused 1, game over 2, ad 3. pausedState is only
	 * ever stored in nextState, never in gameState.
	 */
	private int idleState;

	private int pausedState;

	private int gameOverState;

	private int gameState;

	private int adState;

	private Image gameOverImage;

	/**
	 * Paints counted after a game over; the scene keeps scrolling until this reaches 30, then
	 * scrolling stops and the results panel shows.
	 */
	private int overTicks;

	private TextField nameField;

	private Command okCommand;

	private Command cancelCommand;

	private BlastEffect blast;

	public Font font;

	/**
	 * Height of the black bottom bar on the game-over screen; starts as the font height and
	 * becomes the back button height after any touch.
	 */
	private int barHeight;

	/**
	 * Pixels the road and tiles move per paint: normalSpeed in play, fastSpeed from a fatal hit, 0
	 * once the results panel shows.
	 */
	private int scrollSpeed;

	private Advertisements ads;

	/**
	 * State to enter when the ad in adState is skipped: pausedState returns to idle with paused
	 * still set, gameOverState shows the results.
	 */
	private int nextState = -1;

	private int selectedAdButton;

	public static final int normalSpeed = 10;

	public static final int fastSpeed = 25;

	public int topAddHeight = 0;

	public GetAds getAds = null;

	/**
	 * While true, a skipped ad that ends in the idle state also switches to the main canvas and
	 * clears the flag; it starts true and the Back key sets it again.
	 */
	private boolean adShownOnce = true;

	/**
	 * True while paused; keys are then not passed to the player.
	 */
	private boolean paused = false;

	/**
	 * Score captured when the name form opens, because resetGame clears score right after.
	 */
	private int pendingScore;

	/**
	 * Builds the game in its start state; screenWidth must be set before initImages runs, since
	 * the images are scaled to it, and the player starts at x = leftBondryXCord just below the
	 * screen (screenHeight + 5).
	 */
	public NinjaGameCanvas() {

		frameCount = 0;
		score = 0;
		pausedState = 1;
		gameOverState = 2;
		// idleState still holds its default 0 here, the same value assigned to it below, so the
		// game starts in the idle state.
		gameState = idleState;
		adState = 3;
		speedLevel = 2;
		idleState = 0;
		overTicks = 0;
		barHeight = 0;
		tileRows = 22;

		roadY = 0;
		maxObjects = 5;
		tileRows = 22;
		leftBondryXCord = 30;
		rightBondryXCord = 30;

		scrollSpeed = normalSpeed;

		images = new Image[5];
		this.setFullScreenMode(true);
		ninjaGameCanvas = this;
		screenHeight = getHeight();
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		barHeight = font.getHeight();
		bgY = -screenHeight;
		rightBondryXCord = getWidth() - 50;
		ads = Advertisements.getInstanse(ApplicationMidlet.midlet,
				getWidth(), screenHeight, this, this,
				ApplicationMidlet.isRFWP);
		tileRows = (screenHeight * 2) / 60;
		tileRows++;
		screenWidth = getWidth();
		blueBirds = new BlueBirdEnemy[maxObjects];
		lines = new HorizontalLine[maxObjects];
		playerFxs = new PlayerFx[maxObjects];
		vjumbs = new Vjumb[maxObjects];
		boxes = new BoxOnTheRoad[maxObjects];
		throwers = new ObjectThrowSPR[maxObjects];

		handleObjects = new HandleObjects();
		player = new Player();
		player.setXYcord(leftBondryXCord, screenHeight + 5);
		initImages();

	}

	/**
	 * Increments the frame counter and, on every 20th call while idle and Player.isPlayerAutoRun,
	 * asks HandleObjects for one object at the current speedLevel. The object goes into the first
	 * free slot of its type's array and the method returns once it is stored; a null result, a
	 * full array or any other type leaves everything unchanged.
	 */
	public void genrateObjects() {
		frameCount++;
		if (player != null && frameCount % 20 == 0 && gameState == idleState
				&& Player.isPlayerAutoRun) {
			Object newObject = handleObjects.getEObject(speedLevel);

			if (newObject != null) {
				if (newObject instanceof BlueBirdEnemy) {
					BlueBirdEnemy bird = (BlueBirdEnemy) newObject;
					for (int i = 0; i < maxObjects; i++) {
						if (blueBirds[i] == null) {
							blueBirds[i] = bird;
							return;
						}
					}
				}

				else if (newObject instanceof HorizontalLine) {
					HorizontalLine line = (HorizontalLine) newObject;
					for (int i = 0; i < maxObjects; i++) {
						if (lines[i] == null) {
							lines[i] = line;
							return;
						}
					}
				}

				else if (newObject instanceof ObjectThrowSPR) {
					ObjectThrowSPR throwSPR = (ObjectThrowSPR) newObject;
					for (int i = 0; i < maxObjects; i++) {
						if (throwers[i] == null) {
							throwers[i] = throwSPR;
							return;
						}
					}
				}

				else if (newObject instanceof PlayerFx) {
					PlayerFx fx = (PlayerFx) newObject;
					for (int i = 0; i < maxObjects; i++) {
						if (playerFxs[i] == null) {
							playerFxs[i] = fx;
							return;
						}
					}
				}

				else if (newObject instanceof Vjumb) {
					Vjumb vjumb = (Vjumb) newObject;
					for (int i = 0; i < maxObjects; i++) {
						if (vjumbs[i] == null) {
							vjumbs[i] = vjumb;
							return;
						}
					}
				}
				else if (newObject instanceof BoxOnTheRoad) {
					BoxOnTheRoad box = (BoxOnTheRoad) newObject;
					for (int i = 0; i < maxObjects; i++) {
						if (boxes[i] == null) {
							boxes[i] = box;
							return;
						}
					}
				}
			}
		}

	}

	public void startTimer() {

		// Only one timer runs at a time; calling again while it exists does nothing. The task runs
		// at once and then every 100 ms.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new GameTimerTask(this), 0, 100);
		}
	}

	/**
	 * A game left to the menu from pause is no longer paused, so its timer starts again when it
	 * shows.
	 */
	protected void showNotify() {
		if (!paused) {
			startTimer();
		}
	}

	/**
	 * Replaces any running blast, so only the most recent explosion is shown.
	 */
	public void genrateBlastAnimation(int x, int y, String expoFileName) {

		blast = new BlastEffect(x, y, this, expoFileName);

	}

	/**
	 * The field is cleared because a cancelled Timer cannot schedule again, and startTimer only
	 * creates a new one when the field is null.
	 */
	public void endTimer() {
		System.out.println("call logo");
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * this functions will load the images.
	 */
	private void initImages() {
		int scaledWidth = 0;
		int scaledHeight = 0;
		try {
			for (int i = 0; i < 5; i++) {
				images[i] = Image.createImage("/back/back" + i + ".png");
				// Background and road are stretched to the full screen; image 3 keeps its own
				// height.
				if (i < 2) {
					images[i] = CommanFunctions.scale(images[i], screenWidth,
							screenHeight);
				}
				if (i == 3) {
					System.out.println("scale flag type img");
					images[i] = CommanFunctions.scale(images[i], screenWidth-60,images[3].getHeight());
					System.out.println("done scale flag type img" + images[i].getWidth());
				}
			}
			if (screenWidth > 128) {
				scaledHeight = CommanFunctions.getPercentage(screenHeight, 10);
			}
			gameOverImage = Image.createImage("/m_0.png");
			// On screens taller than 320 the game-over image is scaled to 91% of the width and 75%
			// of the height, about 218 x 300 on a 240 x 400 screen.
			if (screenHeight > 320) {
				scaledWidth = CommanFunctions.getPercentage(screenWidth, 91);
				scaledHeight = CommanFunctions.getPercentage(screenHeight, 75);
				gameOverImage = CommanFunctions.scale(gameOverImage,
						scaledWidth, scaledHeight);
			}
			backButton = Image.createImage("/back.png");
			// On narrow screens the back button is squeezed to 30 pixels high, keeping its width.
			if (screenWidth <= 128) {
				backButton = CommanFunctions.scale(backButton, backButton
						.getWidth(), 30);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws one frame and also steps the game, so each repaint advances scrolling, score and
	 * collisions; layers go background, player, side tiles, road, collision info, then ads and the
	 * state's own content.
	 */
	protected void paint(Graphics g) {
		// Marks this canvas as active so advertisementsCallBack handles ad callbacks here instead
		// of forwarding them to MainCanvas.
		ApplicationMidlet.manageCallBack=2;
		g.setFont(font);
		g.setColor(0xffffff);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.drawImage(images[0], screenWidth / 2, screenHeight / 2,
				Graphics.VCENTER | Graphics.HCENTER);

		if (player != null) {
			player.drawPlayer(g);
		}

		// Rows step down by the height of images[4]; after the loop tileY is the bottom of the
		// last row.
		int tileY = bgY;
		for (int i = 0; i < tileRows; i++) {
			g.drawImage(images[2], 0, tileY, Graphics.LEFT | Graphics.TOP);
			g.drawImage(images[4], screenWidth, tileY, Graphics.RIGHT
					| Graphics.TOP);
			tileY += images[4].getHeight();
		}

		g.drawImage(images[1], 0, roadY, Graphics.LEFT | Graphics.TOP);
		if (roadY < screenHeight + 20) {
			roadY += scrollSpeed;
		}
		if (overTicks < 30) {
			bgY += scrollSpeed;
		}

		// Wraps once the tile bottom reaches two screen heights. Example: screenHeight 320,
		// 60-pixel tiles, 11 rows give bottom = bgY + 660, so the wrap comes at bgY = -20, 30
		// paints at speed 10 after a reset to -320.
		if (tileY >= screenHeight << 1) {
			bgY = -screenHeight;
		}

		if (player != null) {
			player.drawPlayerCollisionInfo(g);
		}

		// Banner ads are drawn in every state except adState, which shows the full-screen ad
		// instead.
		if (gameState != adState) {
			ads.setShowFullScreenAdd(false);
			ads.drawAdds(g, 0, 0);
		}

		if (gameState == adState) {
			g.setColor(0xffffff);
			g.fillRect(0, 0, getWidth(), getHeight());
			ads.setShowFullScreenAdd(true);

			boolean adshow = ads.drawFullScreenAdd(g);
			// When no full-screen ad can be drawn it counts as skipped right away, so the game
			// moves on to nextState.
			if (!adshow) {
				advertisementsCallBack(Advertisements.skipAddCode);
			}
		} else if (gameState == idleState) {
			g.setColor(0xffffff);
			// Score grows 10 per paint and speedLevel rises only when score lands exactly on a
			// multiple of 2000, e.g. after 200 paints without hits. A 100-point bonus that carries
			// score past a multiple, such as 1910 to 2010, skips that step.
			score += 10;
			if (score % 2000 == 0 && speedLevel < 6) {
				speedLevel++;
			}

			g.drawString(score + "", 0, screenHeight - font.getHeight(),
					Graphics.LEFT | Graphics.BOTTOM);
			drawBlueBirds(g);
			drawHorizontalLines(g);
			drawThrowers(g);
			drawPlayerFx(g);
			drawVjumbs(g);
			drawBoxes(g);
			if (blast != null && blast.active) {
				blast.update(g);
			}
			// The blast is dropped once its y passes the bottom of the screen.
			if (blast != null && blast.y > screenHeight) {
				blast = null;
			}
			// Shield hits run first, then body hits, then attack hits; each can free slots or
			// delete sprites that the next one reads.
			checkPlayerShieldCollisions();
			checkPlayerCollisions();
			checkAnimationHits();
			g.setColor(0xffffff);
			g.setColor(0xffffff);
			if (paused) {
				g.drawString("Resume", 0, screenHeight, Graphics.LEFT
						| Graphics.BOTTOM);
			} else {
				g.drawString("Pause", 0, screenHeight, Graphics.LEFT
						| Graphics.BOTTOM);
			}
			g.drawString("Back", screenWidth, screenHeight, Graphics.RIGHT
					| Graphics.BOTTOM);

		} else if (gameState == gameOverState) {
			if (overTicks == 30) {
				scrollSpeed = 0;
				g.drawImage(gameOverImage, screenWidth / 2, screenHeight / 2,
						Graphics.HCENTER | Graphics.VCENTER);
				g.setColor(0xffffff);
				g.drawString(score + "", screenWidth / 2, screenHeight / 2 - 30,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString("HIGH SCORE", screenWidth / 2, screenHeight / 2
						+ font.getHeight() - 20, Graphics.HCENTER
						| Graphics.TOP);
				// Shows the current score as the best when it beats MainCanvas.highScore; this
				// class never writes highScore.
				if (score > MainCanvas.highScore) {
					g.drawString(score + "", screenWidth / 2, screenHeight / 2
							+ 2 * font.getHeight() - 20, Graphics.HCENTER
							| Graphics.TOP);
				} else {
					g.drawString(MainCanvas.highScore + "", screenWidth / 2,
							screenHeight / 2 + 2 * font.getHeight() + 10,
							Graphics.HCENTER | Graphics.TOP);
				}
				if (screenHeight > 220) {
					g.drawString("Click Fire Key/Touch here to",
							screenWidth / 2, screenHeight / 2 + 3
									* font.getHeight() + 15, Graphics.HCENTER
									| Graphics.TOP);
					g.drawString("Submit Score", screenWidth / 2, screenHeight
							/ 2 + 4 * font.getHeight() + 15, Graphics.HCENTER
							| Graphics.TOP);
				} else {
					g.drawString("Click Fire Key", screenWidth / 2,
							screenHeight / 2 + 2 * font.getHeight() + 15,
							Graphics.HCENTER | Graphics.TOP);
					g.drawString("Submit Score", screenWidth / 2, screenHeight
							/ 2 + 3 * font.getHeight() + 15, Graphics.HCENTER
							| Graphics.TOP);
				}

			} else {
				overTicks++;
			}
			g.setColor(0x000000);

			g
					.fillRect(0, screenHeight - barHeight, screenWidth,
							barHeight);
			g.setColor(0xffffff);
			g.drawString("Play Again", 0, screenHeight, Graphics.LEFT
					| Graphics.BOTTOM);
			g.drawString("Back", screenWidth, screenHeight, Graphics.RIGHT
					| Graphics.BOTTOM);
		}
		// With touch, the back button image covers the bottom-right corner, where pointerPressed
		// maps taps to key -7.
		if (MainCanvas.isTouchEnable) {
			g.drawImage(backButton, screenWidth, screenHeight, Graphics.RIGHT
					| Graphics.BOTTOM);
		}
	}

	/**
	 * Paints each bird and frees its slot once its y passes screenHeight, making room for
	 * genrateObjects; the other draw methods work the same way.
	 */
	private void drawBlueBirds(Graphics g) {

		for (int i = 0; i < maxObjects; i++) {
			if (blueBirds[i] != null) {
				blueBirds[i].paint(g);
				if (blueBirds[i].getYcord() > screenHeight) {
					blueBirds[i] = null;
				}
			}
		}
	}

	/**
	 * Any exception is logged and ends painting of the remaining power-ups for this frame, while
	 * the rest of paint continues.
	 */
	private void drawPlayerFx(Graphics g) {
		try {
			for (int i = 0; i < maxObjects; i++) {
				if (playerFxs[i] != null) {
					playerFxs[i].paint(g);
					if (playerFxs[i].getYcord() > screenHeight) {
						playerFxs[i] = null;
					}
				}
			}
		} catch (Exception e) {

			System.out.println("Exception in drawPlayerFX " + e);
		}
	}

	private void drawHorizontalLines(Graphics g) {

		for (int i = 0; i < maxObjects; i++) {
			if (lines[i] != null) {
				lines[i].paint(g);
				if (lines[i].getYcord() > screenHeight) {
					lines[i] = null;
				}
			}
		}
	}

	private void drawThrowers(Graphics g) {

		for (int i = 0; i < maxObjects; i++) {
			if (throwers[i] != null) {
				throwers[i].paint(g);
				if (throwers[i].getYcord() > screenHeight) {
					// Throwers, Vjumbs and boxes delete their sprites before their slot is freed.
					throwers[i].deleteSprite();
					throwers[i] = null;
				}
			}
		}
	}

	private void drawVjumbs(Graphics g) {

		for (int i = 0; i < maxObjects; i++) {
			if (vjumbs[i] != null) {
				vjumbs[i].paint(g);
				if (vjumbs[i].getYcord() > screenHeight) {
					vjumbs[i].deleteSprite();
					vjumbs[i] = null;
				}
			}
		}
	}

	private void drawBoxes(Graphics g) {

		for (int i = 0; i < maxObjects; i++) {
			if (boxes[i] != null) {
				boxes[i].paint(g);
				if (boxes[i].getYcord() > screenHeight) {
					boxes[i].deleteSprite();
					boxes[i] = null;
				}
			}
		}
	}

	/**
	 * Returns to idle with empty object arrays, normal scroll speed, score 0 and speedLevel 2,
	 * with the player back in look 0 at the start position and auto-run off. bgY, frameCount,
	 * blast and paused keep their values.
	 */
	private void resetGame() {
		gameState = idleState;
		if (player != null) {
			player.changePlayerLook(0);
			player.setXYcord(leftBondryXCord, screenHeight + 5);
			player.setIsPlayerAutoRun(false);
			player.resetPlayer();
		}
		for (int i = 0; i < maxObjects; i++) {
			if (blueBirds[i] != null) {
				blueBirds[i] = null;
			}
			if (lines[i] != null) {
				lines[i] = null;
			}
			if (throwers[i] != null) {
				throwers[i] = null;
			}
			if (playerFxs[i] != null) {
				playerFxs[i] = null;
			}
			if (vjumbs[i] != null) {
				vjumbs[i] = null;
			}
			if (boxes[i] != null) {
				boxes[i] = null;
			}
		}
		scrollSpeed = normalSpeed;
		overTicks = 0;
		roadY = 0;
		score = 0;
		speedLevel = 2;
	}

	/**
	 * Only when player.playerLookNumber is 1 and a circle sprite exists: whatever the circle
	 * touches is destroyed with a blast, unless the attack animation is visible. Birds free their
	 * slot; boxes and throwers only delete sprites and keep the slot until their draw method sees
	 * them pass the bottom. A thrower and its thrown object are tested separately.
	 */
	private void checkPlayerShieldCollisions() {
		if (player != null) {
			if (player.playerLookNumber == 1
					&& player.getCircleSprite() != null) {
				for (int i = 0; i < maxObjects; i++) {
					if (blueBirds[i] != null
							&& player.getCircleSprite().collidesWith(
									blueBirds[i].getSprite(), true)) {
						if (!player.getAnimationSprite().isVisible()) {
							blueBirds[i] = null;
							genrateBlastAnimation(player.getXcord(), player
									.getYcord(), "/blueBirdExpo.png");
						}
					}
				}

				for (int i = 0; i < maxObjects; i++) {
					if (boxes[i] != null
							&& player.getCircleSprite().collidesWith(
									boxes[i].getSprite(), true)) {
						if (!player.getAnimationSprite().isVisible()) {
							boxes[i].deleteSprite();
							genrateBlastAnimation(player.getXcord(), player
									.getYcord(), "/buildingExpo.png");
						}
					}
				}

				for (int i = 0; i < maxObjects; i++) {
					if ((throwers[i] != null && throwers[i].getSprite() != null)
							&& player.getCircleSprite().collidesWith(
									throwers[i].getSprite(), true)) {
						if (!player.getAnimationSprite().isVisible()) {
							throwers[i].deleteSprite();
							genrateBlastAnimation(player.getXcord(), player
									.getYcord(), "/blackobjExpo.png");
						}
					}
					if ((throwers[i] != null && throwers[i]
							.getThrownObjeSprite() != null)
							&& player.getCircleSprite().collidesWith(
									throwers[i].getThrownObjeSprite(), true)) {
						if (!player.getAnimationSprite().isVisible()) {
							throwers[i].deletethrOSprite();
							genrateBlastAnimation(player.getXcord(), player
									.getYcord(), "/blackobjExpo.png");
						}
					}
				}
			}
		}
	}

	/**
	 * In the default look (idleState, 0) touching a bird, box, thrower or thrown object is fatal:
	 * look 3, fast scroll, and the ad state with game over queued. In any other look the obstacle
	 * is destroyed with a blast instead. A PlayerFx pickup gives look 1 and a Vjumb look 2.
	 * Touches are ignored while the attack animation is visible; checkAnimationHits handles that
	 * case.
	 */
	private void checkPlayerCollisions() {

		if (player != null) {
			// gameState is read once here, so after a fatal hit the later loops still run this
			// frame; the player is in look 3 by then, so further touches take the blast branch.
			if (gameState == idleState) {
				for (int i = 0; i < maxObjects; i++) {
					if (blueBirds[i] != null
							&& player.getSprite().collidesWith(
									blueBirds[i].getSprite(), true)) {
						if (!player.getAnimationSprite().isVisible()) {
							if (player.getCurrentLook() == idleState) {
								player.changePlayerLook(3);
								blueBirds[i] = null;

								gameState = adState;
								nextState = gameOverState;

								scrollSpeed = fastSpeed;

								System.out
										.println("collide With blue bird on rop");
								System.out.println("Game Over");
							} else {
								blueBirds[i] = null;
								genrateBlastAnimation(player.getXcord(), player
										.getYcord(), "/blueBirdExpo.png");
							}

						}
					}
				}

				for (int i = 0; i < maxObjects; i++) {
					if (playerFxs[i] != null
							&& player.getSprite().collidesWith(
									playerFxs[i].getSprite(), true)) {
						if (!player.getAnimationSprite().isVisible()) {

							player.changePlayerLook(1);
							playerFxs[i] = null;

							System.out
									.println("collide With blue power on rop");

						}
					}
				}
				for (int i = 0; i < maxObjects; i++) {
					if (vjumbs[i] != null && vjumbs[i].getSprite() != null
							&& player.getSprite().collidesWith(
									vjumbs[i].getSprite(), true)) {
						if (!player.getAnimationSprite().isVisible()) {

							player.changePlayerLook(2);
							vjumbs[i].deleteSprite();
						}
					}
				}

				for (int i = 0; i < maxObjects; i++) {
					if (boxes[i] != null
							&& player.getSprite().collidesWith(
									boxes[i].getSprite(), true)) {
						if (!player.getAnimationSprite().isVisible()) {

							if (player.getCurrentLook() == idleState) {
								player.changePlayerLook(3);
								boxes[i].deleteSprite();
								nextState = gameOverState;
								gameState = adState;
								scrollSpeed = fastSpeed;

								System.out
										.println("Game Over collide With buildings");
							} else {
								boxes[i].deleteSprite();
								genrateBlastAnimation(player.getXcord(), player
										.getYcord(), "/buildingExpo.png");
							}
						}
					}
				}
				for (int i = 0; i < maxObjects; i++) {
					if ((throwers[i] != null && throwers[i].getSprite() != null)
							&& player.getSprite().collidesWith(
									throwers[i].getSprite(), true)) {
						if (!player.getAnimationSprite().isVisible()) {
							if (player.getCurrentLook() == idleState) {
								player.changePlayerLook(3);
								throwers[i].deleteSprite();
								gameState = adState;
								nextState = gameOverState;
								scrollSpeed = fastSpeed;

								System.out
										.println("Game Over collide With bird which throw object");
							} else {
								throwers[i].deleteSprite();
								genrateBlastAnimation(player.getXcord(), player
										.getYcord(), "/blackobjExpo.png");
							}
						}
					}
					if ((throwers[i] != null && throwers[i]
							.getThrownObjeSprite() != null)
							&& player.getSprite().collidesWith(
									throwers[i].getThrownObjeSprite(), true)) {
						if (!player.getAnimationSprite().isVisible()) {
							if (player.getCurrentLook() == idleState) {
								player.changePlayerLook(3);
								throwers[i].deletethrOSprite();
								gameState = adState;
								nextState = gameOverState;
								scrollSpeed = fastSpeed;
								System.out
										.println("Game Over collide With bird which throw object");
							} else {
								throwers[i].deletethrOSprite();
								genrateBlastAnimation(player.getXcord(), player
										.getYcord(), "/blackobjExpo.png");
							}
						}
					}
				}
			}
		}
	}

	/**
	 * While the attack animation is visible, touching a bird, thrown object or Vjumb destroys it,
	 * plays the matching blast, sets the player's hit counter to 1, 2 or 3 and adds 100 points.
	 */
	private void checkAnimationHits() {

		if (player != null) {
			if (gameState == idleState) {
				for (int i = 0; i < maxObjects; i++) {
					if (blueBirds[i] != null
							&& player.getAnimationSprite().collidesWith(
									blueBirds[i].getSprite(), true)) {
						if (player.getAnimationSprite().isVisible()) {
							System.out
									.println("collide with bule bird on the way show Kill bird animation");
							player.setobjectHitCounter(1);
							genrateBlastAnimation(player.getXcord(), player
									.getYcord(), "/blueBirdExpo.png");
							blueBirds[i] = null;
							score += 100;
						}
					}
				}

				for (int i = 0; i < maxObjects; i++) {
					if (throwers[i] != null
							&& throwers[i].getThrownObjeSprite() != null
							&& player.getAnimationSprite().collidesWith(
									throwers[i].getThrownObjeSprite(), true)) {
						if (player.getAnimationSprite().isVisible()) {
							System.out.println("Collide With thorw object in way");
							genrateBlastAnimation(player.getXcord(), player
									.getYcord(), "/blackobjExpo.png");
							player.setobjectHitCounter(2);
							throwers[i].deletethrOSprite();
							score += 100;
						}
					}
				}

				for (int i = 0; i < maxObjects; i++) {
					if (vjumbs[i] != null && vjumbs[i].getSprite() != null
							&& player.getAnimationSprite().collidesWith(
									vjumbs[i].getSprite(), true)) {
						if (player.getAnimationSprite().isVisible()) {
							player.setobjectHitCounter(3);
							genrateBlastAnimation(player.getXcord(), player
									.getYcord(), "/lomdiExpo.png");
							vjumbs[i].deleteSprite();
							score += 100;
						}
					}
				}
			}
		}
	}

	public void myPaint() {
		this.repaint();
	}

	/**
	 * Shows a form with a 15-character name field; commandAction receives OK or Cancel and returns
	 * to this canvas.
	 */
	public void enterNameScore() {
		Form form = new Form("");
		nameField = new TextField("Enter your name: ", "", 15,
				TextField.ANY);
		form.append(nameField);
		okCommand = new Command("Ok", Command.OK, 2);
		cancelCommand = new Command("Cancel", Command.CANCEL, 2);
		form.addCommand(okCommand);
		form.addCommand(cancelCommand);
		form.setCommandListener(this);
		ApplicationMidlet.display.setCurrent(form);
	}

	public void commandAction(Command command, Displayable displayable) {
		String strName;

		if (command == okCommand) {
			strName = nameField.getString();
			// An empty name is stored as "***"; pendingScore is saved rather than score, which
			// resetGame has already cleared.
			if ((strName.length() == 0)) {
				strName = "***";
			}
			System.out.println("strName " + strName);
			RMSGameScores gameScores = new RMSGameScores(
					ApplicationMidlet.midlet.mainCanvas);
			gameScores.addScore(pendingScore, strName, strName);
			ApplicationMidlet.midlet.mainCanvas.getScroeFromDB();
		}
		// Both commands come back to the game canvas; only OK saves a score.
		ApplicationMidlet.display.setCurrent(this);
		nameField = null;
	}

	public static Image backButton;

	protected void keyPressed(int keycode) {

		// During play or game over, -1 highlights the first ad button and -2 the second.
		if (gameState == idleState || gameState == gameOverState) {
			if (keycode == -1) {
				selectedAdButton = 1;
				if (selectedAdButton == 1) {
					ads.selectAdds(true, false);
				} else {
					ads.selectAdds(false, false);
				}
			} else if (keycode == -2) {
				selectedAdButton = 2;
				if (selectedAdButton == 2) {
					ads.selectAdds(false, true);
				} else {
					ads.selectAdds(false, false);
				}
			}
		}
		switch (keycode) {
		// Back: on game over it resets and opens the main canvas; while playing it pauses behind
		// an ad with adShownOnce set, so skipping the ad also opens the main canvas; once paused
		// and idle again, another Back opens the main canvas and clears paused.
		case -7:
			if (!paused) {
				if (gameState == gameOverState) {
					resetGame();
					ApplicationMidlet.midlet.callMainCanvas();
					break;
				}
				if (gameState == idleState) {
					paused = true;
					gameState = adState;
					endTimer();
					nextState = pausedState;
					adShownOnce = true;
				}
			}
			if (gameState == idleState && paused) {
				ApplicationMidlet.midlet.callMainCanvas();
				paused = false;
			}
			break;

		case -6:
			if (gameState == gameOverState) {
				resetGame();
			} else {
				// Resume only clears paused and restarts the timer; pausing goes through adState
				// with pausedState queued and stops the timer, so frames then come only from
				// repaint requests.
				if(paused)
				{		
					paused = false;
					myPaint();
					startTimer();
				}
				else
				{							
					paused = true;
					gameState = adState;
					nextState = pausedState;
					myPaint();
					endTimer();
				}
			}
			break;

		case -5:
			if (gameState == gameOverState) {
				// Score is copied before resetGame zeroes it, and the form opens before the reset.
				pendingScore = score;
				enterNameScore();
				resetGame();
			}
		}
		// The player receives every key, soft keys included, unless paused.
		if (!paused) {
			player.handleKey(keycode);
		}
		myPaint();
		ads.keyPressed(keycode);
	}

	/**
	 * Taps become key codes: the back button's height becomes barHeight, a tap in the play area
	 * acts as -5 while idle, and in other states a tap on the centred game-over image acts as -5
	 * (submit score).
	 */
	protected void pointerPressed(int xCord, int yCord) {
		if (backButton != null) {
			barHeight = backButton.getHeight();
		}
		if (gameState == idleState) {

			if (yCord > topAddHeight && xCord > leftBondryXCord
					&& xCord < rightBondryXCord) {
				keyPressed(-5);
			}
		} else {
			if (xCord >= (screenWidth / 2 - gameOverImage.getWidth() / 2)
					&& xCord <= (screenWidth / 2 + gameOverImage.getWidth() / 2)
					&& yCord >= (screenHeight / 2 - gameOverImage.getHeight()
							/ 2)
					&& yCord <= (screenHeight / 2 + gameOverImage.getHeight()
							/ 2)) {
				keyPressed(-5);
			}
		}
		// A bottom-left strip as wide as the text "privacy policy" and as tall as the back button
		// acts as -6; the bottom-right back button corner acts as -7 and returns before the tap
		// reaches the ads.
		if (xCord < font.stringWidth("privacy policy")
				&& yCord > screenHeight - backButton.getHeight()) {
			keyPressed(-6);
		} else if (xCord > screenWidth - backButton.getWidth()
				&& yCord > screenHeight - backButton.getHeight()) {
			keyPressed(-7);
			return;
		}
		ads.pointerPressed(xCord, yCord);
		this.repaint();
	}

	public void setSpeed(int q) {
		scrollSpeed = q;
	}

	/**
	 * A manageCallBack of 1 means the callback belongs to MainCanvas, so it is forwarded; paint
	 * sets it to 2 while the game is shown.
	 */
	public void advertisementsCallBack(int type) {
		if(ApplicationMidlet.manageCallBack==1){
			ApplicationMidlet.midlet.mainCanvas.advertisementsCallBack(type);
			return;
		}
		System.out.println("aaaaaaaaaaaaa");
		if (type == Advertisements.skipAddCode) {
			// A queued pause returns to idle with paused still set and the timer stopped; a queued
			// game over shows the results and calls startTimer, which does nothing if the timer is
			// already running.
			if (nextState == pausedState) {
				gameState = idleState;
			} else if (nextState == gameOverState) {
				gameState = gameOverState;
				startTimer();
			}
			if (gameState == idleState && adShownOnce) {
				adShownOnce = false;
				ApplicationMidlet.midlet.callMainCanvas();
			}
			System.out
					.println(" advertisementsCallBack in main game ");
		}
		repaint();
	}

	public void doRepaint() {
		repaint();
	}
}
