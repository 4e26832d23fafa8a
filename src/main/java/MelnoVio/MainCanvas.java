package MelnoVio;

import game.NinjaGameCanvas;
import game.RMSGameScores;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainCanvas extends Canvas implements AdvertisementsListner {

	private ApplicationMidlet midlet;

	private int selectedIndex = 0;

	/**
	 * Current state of the object
	 * <p>
	 * 0 - Main Menu
	 * <p>
	 * 1 - Disclaimer screen
	 * <p>
	 * 2 - About screen
	 * <p>
	 * 3 - Help screen
	 * <p>
	 * 5 - high score
	 * <p>
	 * 6 - full screen ad
	 */
	private int state = 0;
	
	/**
	 * displayMode : 1 = draw the current screen, otherwise only the ads are
	 * drawn.
	 */
	private int displayMode = 1;

	/**
	 * Splash Image.
	 */
	private Image splashImage;
	private Image privacyPolicyImage;
	private Image privacyPolicySelImage;

	/**
	 * Menu button images and the back button image.
	 */
	private Image button1Image, button2Image, backImage;

	/**
	 * Width of the canvas
	 */
	private int width;
	/**
	 * Height of the canvas
	 */
	private int height;

	/**
	 * menu items in the main menu
	 */
	private String[] menuItems = { "Start", "Score", "Disclaimer", "Help",
	"About", "Exit" };

	/**
	 * Screen to be drawn after the ads screen is drawn.<br>
	 * values: <br>
	 * 1 - high score<br>
	 * 2 - disclaimer<br>
	 * 3 - help<br>
	 * 4 - about<br>
	 */
	private int nextScreen = -1;

	private int privacyPolicyY;
	/**
	 * The y position where the main menu should be drawn
	 */
	private int menuY = 0;
	
	private String[] disclaimerRows;
	private String[] helpRows;
	/**
	 * Font used for the menu and the texts
	 */
	private Font font;
	private int spacing = 5;
	private ScrollableTextFieldExt textView = null;

	private boolean adFlag = false; //For Ads
	/**
	 * true if the timer is paused false otherwise
	 */
	private boolean isPaused;
	/**
	 * true if the touch is held false otherwise
	 */

	private boolean isTouchHeld;
	/**
	 * NMessageBox Image
	 */
	public static Image messageBox1;
	
	/**
	 * Time is up or not
	 */
	public static boolean isTimeUp = false;
	/**
	 * hitNumber store the current value of object 
	 */
	public static int hitNumber = 0;
	/**
	 * hitCount store  no of animation object
	 */
	public static int hitCount = 0;
	/**
	 * Width of the Image Button
	 */
	private int buttonWidth = 100;
	/**
	 * to give the touch is enabled or not
	 */
	public static boolean isTouchEnable = false;
	/**
	 * MenuCount store the no of menuItem
	 */
	private int menuCount = 0;
	/**
	 * boxPadding store the padding of the box
	 */
	private int boxPadding = 40;
	
	//============For HighScore==============//
	/**
	 * String array iFN & iSN to store name of player
	 */
	public String[] iFN = new String[5];
	public String[] iSN = new String[5];
	public long[] iScore = new long[5];
	public static int highScore = 0;
	/**
	 * Object of Advertisements
	 */
	private Advertisements advertisements;
	private boolean isPrivacySelected = false;

	private int adsReceivedCount = 1;

	/**
	 * Constructor
	 * 
	 * @param midlet
	 *            Object of ApplicationMidlet class containing the application
	 *            specific information
	 */
	public MainCanvas(ApplicationMidlet midlet) {
		super();
		this.midlet = midlet;
		//Advertisements Added for Show Add's
		advertisements = Advertisements.getInstanse(ApplicationMidlet.midlet,
				getWidth(), getHeight(), this, this,
				ApplicationMidlet.isRFWP);
		setFullScreenMode(true);
		menuCount = menuItems.length;
		width = getWidth();
		height = getHeight();
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		textView = new ScrollableTextFieldExt();
		textView.setWidthHeight(width - 20, height - 50);
		textView.setXYCordinate(0, CommanFunctions.getPercentage(height, 15));
		textView.setText(Constants.disclaimer);
		try {
			int h = CommanFunctions.getPercentage(height, 10);
			if (h > 60) {
				h = 60;
			}
			
			int messageBoxHeight = 0;
			if (height <= 208) {
				messageBoxHeight = height - 18;
			} else {
				messageBoxHeight = height - 2 * (boxPadding + 10);
			}
			System.out.println("messageBoxHeight " + messageBoxHeight
					+ " heigth  " + height);
			
			buttonWidth = CommanFunctions.getPercentage(width, 80);
			
			if(width <= 128){
				buttonWidth = 120;
			}
			
			splashImage = Image.createImage("/Splash.png");
			backImage = Image.createImage("/back.png");
			if(width <= 128){
				backImage = CommanFunctions.scale(backImage, backImage.getWidth(), 30);
			}
			// Any screen other than 240x320 gets the splash scaled to it, as in LoadingCanvas.
			if (width != 240 || height != 320) {
				splashImage = CommanFunctions.scale(splashImage, width, height);
			}
			button1Image = Image.createImage("/Button_1.png");
			button1Image = CommanFunctions.scale(button1Image, buttonWidth, h);
			button2Image = Image.createImage("/Button_2.png");
			button2Image = CommanFunctions.scale(button2Image, buttonWidth, h);
			privacyPolicyImage = Image.createImage("/privacyPolicy.png");
			privacyPolicySelImage = Image.createImage("/privacyPolicy_sel.png");
		} catch (Exception e) {
		}
		disclaimerRows = CommanFunctions.getTextRows(Constants.disclaimer,
				font, width - 20);
		helpRows = CommanFunctions.getTextRows(Constants.helpText, font, width - 20);
	
		// Centres the six stacked buttons vertically. For example, with height 320, button height
		// 32 and spacing 5, the stack is 37*6 = 222 and menuY = (320-222)/2 = 49. If button
		// loading failed, button1Image is null and this line throws.
		menuY = (height - (spacing + button1Image.getHeight())
				* menuItems.length) / 2;
		
		// Placeholder names for the rows that getScroeFromDB, called after them, leaves empty.
		iFN[0] = "***";
		iFN[1] = "***";
		iFN[2] = "***";
		iFN[3] = "***";
		iFN[4] = "***";
		iSN[0] = "***";
		iSN[1] = "***";
		iSN[2] = "***";
		iSN[3] = "***";
		iSN[4] = "***";
		getScroeFromDB();
	}
	
	public static  int randam(int a,int b)
	{
		Random d = new Random();
		// Returns a value in [a, b). b must be greater than a, or the modulo throws or gives a
		// negative result. Math.abs(Integer.MIN_VALUE) stays negative, so that rare draw can fall
		// below a.
		return a+(Math.abs(d.nextInt())%(b-a));
	}

	/**
	 * Paints the next screen each time the repaint function is called.<br>
	 * 
	 * - draws main menu. <br>
	 * - draws different screens according to the given options on the main menu
	 * 
	 * @param g
	 *            Graphics.
	 */
	public void paint(Graphics g) {
		
		// Marks the menu as the owner of ad callbacks; advertisementsCallBack routes elsewhere
		// when this is 2.
		ApplicationMidlet.manageCallBack =1;
		g.setColor(0x00FFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setFont(font);

		// State 6 shows a full-screen ad before the screen stored in nextScreen. When no ad can be
		// drawn, the skip path is taken immediately so the target screen still opens.
		if (state == 6) {
			advertisements.setShowFullScreenAdd(true);
			boolean flag = advertisements.drawFullScreenAdd(g);
			if (!flag) {
				advertisementsCallBack(Advertisements.skipAddCode);
			}
		} else if (displayMode == 1) {
			if (state == 0) {
				drawBackground(g);
				g.setColor(0x00FFFFFF);
				int y = menuY;
				for (byte b = 0; b < menuItems.length; b++) {
					if (b == selectedIndex) {
						g.drawImage(button1Image, width / 2, y, Graphics.TOP
								| Graphics.HCENTER);
					} else {
						g.drawImage(button2Image, width / 2, y, Graphics.TOP
								| Graphics.HCENTER);
					}

					g.setColor(0X00000000);
					if (width > 128) {
						if (b == selectedIndex) {
							g.drawString(menuItems[b], width / 2, y + spacing,
									Graphics.TOP | Graphics.HCENTER);
						} else {
							g.drawString(menuItems[b], width / 2, y + spacing,
									Graphics.TOP | Graphics.HCENTER);
						}
					} else {
						if (b == selectedIndex) {
							g.drawString(menuItems[b], width / 2, y + 1,
									Graphics.TOP | Graphics.HCENTER);
						} else {
							g.drawString(menuItems[b], width / 2, y + 1,
									Graphics.TOP | Graphics.HCENTER);

						}

					}
					y += button1Image.getHeight() + spacing;
				}
			} else if (state == 1) {
				drawBackground(g);
				g.setColor(0x00000000);
				g.setClip(0, 0, width, height);
				g.translate(10, 25);
				textView.paint(g);
				g.translate(-10, -25);
				g.setClip(0, 0, width, height);
			} else if(state == 5) {
				drawBackground(g);
				drawHighScore(g);
			}
			else if (state == 2) {
				drawBackground(g);
				g.setColor(0x00000000);
				int marginY = height / 2 - font.getHeight() * 2;
				g.drawString(ConfigValue.appName, width / 2, marginY,
						Graphics.TOP | Graphics.HCENTER);
				g.drawString(ConfigValue.version, width / 2, marginY + font.getHeight() + 5,
						Graphics.TOP | Graphics.HCENTER);
				g.drawString("Developed By", width / 2, marginY + (font.getHeight() + 5) * 2,
						Graphics.TOP | Graphics.HCENTER);
				g.drawString(ConfigValue.developer, width / 2, marginY + (font.getHeight() + 5) * 3,
						Graphics.TOP | Graphics.HCENTER);
				// Saved for pointerPressed, which hit-tests the privacy image against the position
				// drawn on the last paint.
				privacyPolicyY = marginY + (font.getHeight() + 5) * 4;
				if(isPrivacySelected){
					g
							.drawImage(privacyPolicySelImage, width / 2, marginY
									+ (font.getHeight() + 5) * 4, Graphics.TOP
									| Graphics.HCENTER);
				}else{
					g.drawImage(privacyPolicyImage, width / 2, marginY
							+ (font.getHeight() + 5) * 4, Graphics.TOP
							| Graphics.HCENTER);
				}
				
				g.setColor(Constants.appThemeColorCode);
				g.fillRect(0, height - font.getHeight(), width, font.getHeight());
				g.setColor(Constants.appFontColorCode);
				g.drawString("Back", width , height , Graphics.RIGHT | Graphics.BOTTOM );
			} else if (state == 3) {
				
				drawBackground(g);
				g.setColor(0x00000000);
				g.setClip(0, 0, width, height);
				g.translate(10, 25);
				textView.paint(g);
				g.translate(-10, -25);
				g.setClip(0, 0, width, height);
			}
			
		} else {
			g.setColor(0X00FFFF00);
			g.fillRect(0, 0, getWidth(), getHeight());
			advertisements.setShowFullScreenAdd(false);
			if (state != 6)
				advertisements.drawAdds(g, 0, 0);
		}
		// The banner ad is drawn on top of every non-ad screen, after the screen content.
		if (state != 6) {
			advertisements.setShowFullScreenAdd(false);
			advertisements.drawAdds(g, 0, 0);
		}
		if(isTouchEnable && state != 0){
			
			g.drawImage(backImage, width , height , Graphics.RIGHT | Graphics.BOTTOM );
		}
		
		
	}

	private void drawBackground(Graphics g) {
		g.drawImage(splashImage, width / 2, height / 2, Graphics.HCENTER
				| Graphics.VCENTER);
	}

	/**
	 * This method get the score of user from the Rms Db and set the max score
	 */
	public void getScroeFromDB() {
		RMSGameScores r = new RMSGameScores(this); // Object of RMS data base
		r.printScores();
		// Relies on the RMSGameScores constructor or printScores having filled iScore through this
		// object, with the best score in slot 0.
		highScore = (int) iScore[0];
	}
	
	/**
	 * This method draw the high score on the canvas
	 * @param g
	 */
	public void drawHighScore(Graphics g) {
		int y = 70;
		if(height <= 220){
			y = 30;
		}
		g.setFont(Font
				.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(0, 0, 0);
		g.drawString("Name", 20, y, Graphics.LEFT | Graphics.TOP);
		g.drawString("Score", width - 20, y, Graphics.RIGHT | Graphics.TOP);
		for (int i = 0; i < 5; i++) {
			String name = null;
			String name1 = null;
			// Names of 15 or more characters are cut to 12 plus "...", so a 20-character name
			// shows as 15 characters.
			if (iFN[i].length() >= 15) {
				name = iFN[i].substring(0, 12).concat("...");
			} else {
				name = iFN[i];
			}

			if (iSN[i].length() >= 15) {
				name1 = iSN[i].substring(0, 12).concat("...");
			} else {
				name1 = iSN[i];
			}

			g.drawString(name, 20, y + 30, Graphics.LEFT | Graphics.TOP);
			g.drawString(" " + iScore[i], width - 20, y + 30, Graphics.RIGHT
					| Graphics.TOP);
			if(height > 220){
				y += 25;
			}else{
				y += font.getHeight() + 1;
			}
		}
	}

	/**
	 * Repaints the prescene again
	 */
	public void mypaint() {
		repaint();
		serviceRepaints();
	}

	public void keyPressed(int keyid) {
		displayMode = 1;
		if (keyid == -2) {
			if (state == 0) {
				// The index stops one past the last item (6) or one before the first (-1): that is
				// how focus passes to the ad area below or above the menu.
				selectedIndex++;
				if (selectedIndex >= menuCount) {
					selectedIndex = menuCount;
					advertisements.selectAdds(false, true);
				} else {
					advertisements.selectAdds(false, false);
				}
			} else if (state == 1 || state == 3) {
				textView.scrollDown();
				advertisements.selectAdds(false, true);
			}
			else if (state == 2) {
				if(isPrivacySelected){
					isPrivacySelected = false;
					advertisements.selectAdds(false, true);
				}else{
					isPrivacySelected = true;
					advertisements.selectAdds(false, false);
				}
				
			} else {
				advertisements.selectAdds(false, false);
			}
		} else if (keyid == -1) {
			if (state == 0) {
				selectedIndex--;
				if (selectedIndex < 0) {
					selectedIndex = -1;
					advertisements.selectAdds(true, false);
				} else {
					advertisements.selectAdds(false, false);
				}
			} else if (state == 1 || state == 3) {
				textView.scrollUp();
				advertisements.selectAdds(true, false);
			}
			else if (state == 2) {
				if(isPrivacySelected){
					isPrivacySelected = false;
					advertisements.selectAdds(true, false);
				}else{
					isPrivacySelected = true;
					advertisements.selectAdds(false, false);
				}
			} else {
				advertisements.selectAdds(false, false);
			}
		} else if (keyid == -5) {
			/* specific for full screen add */

			if (state == 0) {
				// Only entries 1 to 4 go through the full-screen ad (state 6); nextScreen records
				// which screen to open once the ad is skipped.
				if ((state != 6)){
					if (selectedIndex == 0) {
						midlet.callGameCanvas();
					} else if (selectedIndex == 1) {
						state = 6;
						nextScreen = 1;
					} else if (selectedIndex == 2) {
						state = 6;
						nextScreen = 2;
					} else if (selectedIndex == 3) {
						state = 6;
						nextScreen = 3;
					} else if (selectedIndex == 4) {
						state = 6;
						nextScreen = 4;
					} else if (selectedIndex == 5) {
						midlet.midpStop();
					}
				}
			}
			
			// This is checked after the menu block, so a key that just changed state cannot open
			// the URL in the same press.
			if(state == 2 && isPrivacySelected){
				ApplicationMidlet.midlet.iOpenUrl(Constants.privacy_Policy);
			}

		} else if (keyid == -6) {
			if (state == 2){
				ApplicationMidlet.midlet.iOpenUrl(Constants.privacy_Policy);
			}
		} else if (keyid == -7) {
			// Back from any sub-screen returns to the menu; back on the menu exits the
			// application.
			if (state != 0) {
				state = 0;
				isTouchHeld = false;
				isPaused = false;
			} else {
				
				midlet.midpStop();
			}
		}
		// Every key is also forwarded to the ad component after local handling, even when the key
		// changed state.
		advertisements.keyPressed(keyid);
		mypaint();
	}

	protected void pointerPressed(int x, int y) {
		isTouchEnable = true;
		if (state == 0) {
			if ((state != 6) ) {
				isTouchEnable = true;
				byte cSelection = -1;
				int cMenuY = menuY;
				for (byte b = 0; b < menuItems.length; b++) {

					// The horizontal hit range is ±buttonWidth around the centre, twice the drawn
					// button width. The vertical band is the button's own height.
					if ((x > (width / 2) - (buttonWidth))
							&& (x < (width / 2) + (buttonWidth))) {
						if (y > cMenuY
								&& y < (cMenuY + button1Image.getHeight())) {
							// for menuItems
							cSelection = b;
							break;
						}
					}
					cMenuY += (button1Image.getHeight() + spacing);
				}
				if (cSelection == -1) {

				} else {
					advertisements.selectAdds(false, false);
					// A tap on the already-selected item activates it; a first tap only moves the
					// selection.
					if (selectedIndex == cSelection) {
						keyPressed(-5);

					}
					selectedIndex = cSelection;
					repaint();
					return;
				}
			}
		}
		if(state == 2 && privacyPolicyImage != null){
			if (x > width /2 - privacyPolicyImage.getWidth() / 2 && x < width /2 + privacyPolicyImage.getWidth() / 2
					&& y > privacyPolicyY && y < privacyPolicyY + privacyPolicyImage.getHeight()) {
					ApplicationMidlet.midlet.iOpenUrl(Constants.privacy_Policy);
			}
			
		}
		if (x < font.stringWidth("privacy policy")
				 && y > height - backImage.getHeight()) {
			System.out.println(" Touch On privacy policy ");
			if (state == 2){
				keyPressed(-6);
			}
			
		}
		// The bottom-right back area acts on every screen, including the menu, where it exits the
		// application.
		if (x > width - backImage.getWidth()
				 && y > height - backImage.getHeight()) {
			System.out.println(" Touch On Back Button ");
			 keyPressed(-7);
			 		return;
		}
		advertisements.pointerPressed(x, y);
		mypaint();
	}

	protected void pointerReleased(int cX, int cY) {
		isTouchEnable = true;
	}

	protected void pointerDragged(int x, int y) {
		isTouchEnable = true;
	}

	public void adsReceived(Vector v) {
		try {
			System.out.println("adsReceived " + v);
			mypaint();
			adsReceivedCount++;
		} catch (Exception e) {

		}
	}

	public void adsReceivedError(int s) {

	}

	public void advertisementsCallBack(int advertisementItemOpenCode) {
		if (ApplicationMidlet.manageCallBack == 2) {
			NinjaGameCanvas.ninjaGameCanvas.advertisementsCallBack(advertisementItemOpenCode);
			System.out.println("aaaaaaaaaaaaaaaaaaaaaaaa");
		} else {
			System.out.println("inside advertisementsCallBack");
			// Only the skip code advances to the stored screen; other codes just repaint.
			// nextScreen 1 to 4 maps to states 5, 1, 3 and 2.
			if (advertisementItemOpenCode == Advertisements.skipAddCode) {
				// Skip Add
				if (nextScreen == 3) {
					state = 3;
					textView.setText(Constants.helpText);
				} else if (nextScreen == 1) {
					state = 5;
				} else if (nextScreen == 2) {
					state = 1;
					textView.setText(Constants.disclaimer);
				} else if (nextScreen == 4) {
					state = 2;
				}
			}
			repaint();
		}
	}
	
	public void doRepaint() {
	}
}
