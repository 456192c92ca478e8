/*
 * The game's canvas. It owns the current screen, repaints it from its own thread while shown,
 * turns the phone's keys into the codes the screens read (up 114, down 115, left 116, right 117,
 * fire 101, left soft key 102; the right soft key is back) and hands taps on as they come. It
 * keeps the settings the screens share and moves between the menu and the race.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import com.renderedideas.game.GameMIDlet;
import com.renderedideas.game.Storage;

public final class MenuController extends Canvas implements Runnable {

	public static int screenHeight;
	public static int volume;
	public static boolean touchMode;

	GameScreen screen;
	private MainMenu menu;
	private RaceGame race;
	private Thread loop;

	public MenuController() {
		setFullScreenMode(true);
		screenHeight = getHeight();
		touchMode = hasPointerEvents();
		
		String savedVolume = Storage.load("volume");
		volume = savedVolume == null ? 100 : Integer.parseInt(savedVolume);
		
		showMenu();
	}

	final void showMenu() {
		menu = new MainMenu(this);
		setScreen(menu);
	}

	private void setScreen(GameScreen next) {
		if (screen != null) screen.onExit();
		screen = next;
		screen.onEnter();
	}

	public final void playClick() {
		SoundManager.play(Sound.CLICK);
	}

	public final void startGame() {
		menu.saveSettings();
		race = new RaceGame(this);
		setScreen(race);
	}

	/** Returns to the race under way, if there is one. */
	public final void resumeGame() {
		if (race == null) return;
		menu.saveSettings();
		setScreen(race);
	}

	public final void quitGame() {
		menu.saveSettings();
		loop = null;
		GameMIDlet.instance.notifyDestroyed();
	}

	protected final void paint(Graphics g) {
		screen.paint(g);
	}

	private int code(int keyCode) {
		if (keyCode == -6) return 102;
		switch (getGameAction(keyCode)) {
			case UP:
				return 114;
			case DOWN:
				return 115;
			case LEFT:
				return 116;
			case RIGHT:
				return 117;
			case FIRE:
				return 101;
		}
		return keyCode;
	}

	protected final void keyPressed(int keyCode) {
		if (keyCode == -7) screen.onBack();
		else screen.handleKey(code(keyCode));
	}

	protected final void keyReleased(int keyCode) {
		screen.onKeyReleased(code(keyCode));
	}

	protected final void pointerPressed(int x, int y) {
		screen.handlePointer(x, y);
	}

	public final void showNotify() {
		screen.resumeMusic();
		if (loop == null) {
			loop = new Thread(this);
			loop.start();
		}
	}

	public final void hideNotify() {
		screen.pauseMusic();
		loop = null;
	}

	public final void run() {
		while (loop == Thread.currentThread()) {
			repaint();
			serviceRepaints();
			try {
				Thread.sleep(40);
			}
			catch (InterruptedException e) {
			}
		}
	}
}
