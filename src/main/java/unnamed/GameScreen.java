/*
 * A screen that MenuController shows: it paints the canvas and takes the keys, taps and changes
 * that the canvas hands on. A screen overrides what it uses.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

abstract class GameScreen {

	public abstract void paint(Graphics g);

	public void handleKey(int code) {
	}

	public void onKeyReleased(int code) {
	}

	public void handlePointer(int x, int y) {
	}

	public void onEnter() {
	}

	public void onExit() {
	}

	public void onBack() {
	}

	public void pauseMusic() {
	}

	public void resumeMusic() {
	}
}
