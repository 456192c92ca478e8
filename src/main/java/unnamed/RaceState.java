/*
 * What the race shares: its settings, with the combo that a run of close passes builds, and the
 * HUD that draws the score and the popups.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

final class RaceState {

	static Settings settings = new Settings();
	static Hud hud = new Hud();

	static final class Settings {
		boolean noRoad, combo;
		int comboCount;
	}

	static final class Hud {

		Vector popups = new Vector();

		/** Draws the score and each popup, and drops those that have risen to their end. */
		final void paint(Graphics g) {
			g.setColor(0xffffff);
			g.drawString("" + RaceGame.score, 2, 2, Graphics.TOP | Graphics.LEFT);
			for (int i = 0; i < popups.size(); i++) {
				if (!((PopupText)popups.elementAt(i)).paint(g)) popups.removeElementAt(i--);
			}
		}
	}
}
