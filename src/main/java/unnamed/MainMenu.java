/*
 * Shows the main menu, with an about or help overlay, a mute indicator and, on devices without
 * touch, a selector moved by keys. Touch input is scaled to a 240 by 400 layout and matched to
 * button regions in order. Key input cycles selectedItem from 1 to 8, and activateSelected runs
 * the same actions. The menu music is shared by all instances and is reloaded or created on
 * demand. saveSettings stops the music and stores the volume.
 */
package unnamed;

import com.renderedideas.game.Bitmap;
import com.renderedideas.game.GameMIDlet;
import com.renderedideas.game.Music;
import com.renderedideas.game.Storage;
import com.renderedideas.game.Utils;

import javax.microedition.lcdui.Graphics;

final class MainMenu extends GameScreen {
	
	private MenuController owner;
	private Bitmap menuBackground, aboutImage, backButtonImage, helpImage, deactivateImage, selectorImage;
	private boolean exiting, showingAbout, musicOn, showingHelp;
	/**
	 * Static, so one player carries over between menu instances; it is reloaded when present and
	 * created otherwise.
	 */
	private static Music menuMusic;
	
	/**
	 * Key-navigation slot from 1 to 8; it starts at 2, the start-game item.
	 */
	private int selectedItem = 2;
		
	public MainMenu(MenuController owner) {
		
		super();
		
		this.owner = owner;
		
		exiting = false;
		
		if (MenuController.volume != 0) musicOn = true;
		else musicOn = false;
		
		menuBackground = new Bitmap("/menu.png");
		aboutImage = new Bitmap("/about.png");
		
		if (MenuController.touchMode) helpImage = new Bitmap("/help.png");
		else helpImage = new Bitmap("/help_keys.png");
		
		backButtonImage = new Bitmap("/back_button.png");
		deactivateImage = new Bitmap("/deactivate.png");
		selectorImage = new Bitmap("/selector.png");
		
		// Start menu music		
		if (MenuController.volume != 0) {
			
			if (menuMusic != null) {
				menuMusic.reload();
			}
			else {
				menuMusic = new Music("/audio/menu", -1);
			}
			menuMusic.play();
			
		}
	}

	public final void onEnter() {
    }

	public final void paint(Graphics g) {
                
		// Once start or quit has been chosen, painting and input are ignored.
		if (exiting) return;
		
		//Draw menu background
		Bitmap.draw(g, menuBackground, 0, 0);
			
		// Draw mute indicator
		if (!musicOn) Bitmap.draw(g, deactivateImage, 43, 141);
		
		if (showingAbout) {
			//Draw about frame
			Bitmap.draw(g, aboutImage, 0, 0);
			Bitmap.draw(g, backButtonImage, 0, MenuController.screenHeight - backButtonImage.image.getHeight());
		}
		else if (showingHelp) {
			//Draw help frame
			Bitmap.draw(g, helpImage, 0, 0);
			Bitmap.draw(g, backButtonImage, 0, MenuController.screenHeight - backButtonImage.image.getHeight());
		}	
				
		// Draw menu selector
		if (!GameMIDlet.instance.isTouchSupported() && !showingAbout && !showingHelp) {
			
			switch (selectedItem) {
			
				case 1:
					Bitmap.draw(g, selectorImage, 100, 5);
					break;
					
				case 2:
					Bitmap.draw(g, selectorImage, 30, 65);
					break;
					
				case 3:
					Bitmap.draw(g, selectorImage, 0, 150);
					break;
					
				case 4:
					Bitmap.draw(g, selectorImage, 17, 150);
					break;
					
				case 5:
					Bitmap.draw(g, selectorImage, 37, 150);
					break;
				
				case 6:
					Bitmap.draw(g, selectorImage, 55, 150);
					break;
					
				case 7:
					Bitmap.draw(g, selectorImage, 76, 150);
					break;
					
				case 8:
					Bitmap.draw(g, selectorImage, 95, 150);
					break;
						
			}
			
		}
		
    }

	public final void handleKey(int code) {
		
		if (exiting) return;
		
		// Codes 101 and 102 both activate the item, but only without touch support. The other
		// pairs move the selection and wrap from 8 to 1 and from 1 to 8.
		if (code == 101) {
			if (!GameMIDlet.instance.isTouchSupported()) activateSelected();
		}
		else if (code == 102) {
			if (!GameMIDlet.instance.isTouchSupported()) activateSelected();
		}
		else if (code == 115 || code == 117) {
			selectedItem++;
			if (selectedItem > 8) selectedItem = 1;			
		}
		else if (code == 114 || code == 116) {
			selectedItem--;
			if (selectedItem <= 0) selectedItem = 8;
		}
		
	}
	
	public final void onKeyReleased(int code) {
		
	}
	
	public final void handlePointer(int x, int y) {
		
		if (exiting) return;
		
		// Get the proportions x and y
		y = (y * 400) / 160;
		// A tap at 64, 80 becomes 120, 200 after integer division and hits the start button.
		x= (x * 240) / 128;

		// Top right button
		if (x >= 200 && y <= 40) {
			owner.playClick();
			owner.resumeGame();
		}
		else if ((showingAbout || showingHelp) && x <= 50 && y >= 350) {
			
			// This branch is tested before the bottom row, so the back button closes an open
			// overlay rather than reopening one; the top-right check still wins.
			if (showingAbout) {
				owner.playClick();
				showingAbout = false;
			}
			else if (showingHelp) {
				owner.playClick();
				showingHelp = false;
			}
			
		}
		else if (x <= 43 && y >= 350) {
			//show about frame
			owner.playClick();
			// Branches run in order, so x of exactly 43 goes to this about branch.
			showingAbout = true;
			
		}
		else if (x >= 43 && x <= 81 && y >= 350) {
			//show helpframe
			owner.playClick();
			showingHelp = true;
			
		}
		else if (x >= 81 && x <= 118 && y >= 350) {
			//change music state
			
			if (musicOn) {
				// Turning music off releases the player and stores volume 0 without a click.
				// Turning it on clicks, restarts the shared music and sets volume 100.
				musicOn = false;
				menuMusic.pause();
				menuMusic.release();
				
				MenuController.volume = 0;
			}
			else {
				owner.playClick();
				musicOn = true;
				
				if (menuMusic != null) {
					menuMusic.reload();
				}
				else {
					menuMusic = new Music("/audio/menu", -1);
				}
				menuMusic.play();
				
				MenuController.volume = 100;
			}
			
		}
		else if (x >= 118 && x <= 156 && y >= 350) {
			//open web page
			owner.playClick();
			Utils.openUrl("http://games-studio.example/fb/facebook.php");
		}
		else if (x >= 156 && x <= 194 && y >= 350) {
			//send feedback
			owner.playClick();
			GameMIDlet.instance.showFeedbackForm();
			
		}
		else if (x >= 194 && y >= 350) {
			//exit
			owner.playClick();
			exiting = true;
			owner.quitGame();
		}
		else if (x >= 70 && x <= 170 && y >= 130 && y <= 230) {
			//Start button
			owner.playClick();
			exiting = true;
			owner.startGame();
		}
	}

	public final void onExit() {
    }
        
    /**
     * Both pause and resume do nothing when muted or before any music exists.
     */
    public final void pauseMusic() {
		
		if (menuMusic != null && MenuController.volume != 0) menuMusic.pause();
	}
	
    public final void resumeMusic() {
		
		if (menuMusic != null && MenuController.volume != 0) menuMusic.play();
		
	}
	
	/**
	 * Back closes an open overlay first; only when none is open does it resume the game.
	 */
	public final void onBack() {
		
		if (showingAbout || showingHelp) {
			showingAbout = false;
			showingHelp = false;
		}
		else {
			owner.playClick();
			owner.resumeGame();
		}
		
	}
	
	/**
	 * Sets volume from musicOn, stops and releases the music, drops the bitmaps and saves volume
	 * as a decimal string under the key "volume".
	 */
	public final void saveSettings() {
		//On exit store all required data
		
		if (musicOn) MenuController.volume = 100;
		else MenuController.volume = 0;
		
		if (menuMusic != null) {
			menuMusic.pause();
			menuMusic.release();
		}
		
		deactivateImage = null;
		backButtonImage = null;
		helpImage = null;
		aboutImage = null;
		menuBackground = null;
		
        Storage.save("volume", "" + MenuController.volume);
        
	}
	
	/**
	 * With an overlay open, any activation just closes it; otherwise selectedItem maps to the same
	 * actions as the touch buttons.
	 */
	private void activateSelected() {
		
		if (showingAbout || showingHelp) {
			showingAbout = false;
			showingHelp = false;
			owner.playClick();
		}
		else {
		
			switch (selectedItem) {
			
				case 1:
					owner.playClick();
					owner.resumeGame();
					break;
					
				case 2:
					owner.playClick();
					exiting = true;
					owner.startGame();
					break;
					
				case 3:
					showingAbout = true;
					owner.playClick();
					break;
					
				case 4:
					showingHelp = true;
					owner.playClick();
					break;
					
				case 5:
					
					if (musicOn) {
						musicOn = false;
						menuMusic.pause();
						menuMusic.release();
						MenuController.volume = 0;
					}
					else {
						owner.playClick();
						musicOn = true;

						if (menuMusic != null) {
							menuMusic.reload();
						}
						else {
							menuMusic = new Music("/audio/menu", -1);
						}
						menuMusic.play();

						MenuController.volume = 100;
					}
					break;
				
				case 6:
					owner.playClick();
					Utils.openUrl("http://games-studio.example/fb/facebook.php");
					break;
					
				case 7:
					owner.playClick();
					GameMIDlet.instance.showFeedbackForm();
					break;
					
				case 8:
					owner.playClick();
					exiting = true;
					owner.quitGame();
					break;
					
			}
		
		}
		
	}	
	
}
