/*
 * A text on the HUD that rises from startY to endY by step each frame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class PopupText {

	private String text;
	private int x, y, endY, step;

	PopupText(String text, int x, int startY, int endY, int step) {
		this.text = text;
		this.x = x;
		y = startY;
		this.endY = endY;
		this.step = step;
	}

	/** Draws the text and moves it up; once it has risen past endY it draws nothing and returns false. */
	final boolean paint(Graphics g) {
		if (y < endY) return false;
		g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
		y -= step;
		return true;
	}
}
