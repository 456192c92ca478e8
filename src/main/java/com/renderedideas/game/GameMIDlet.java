/*
 * The MIDlet the phone starts. It shows the game's canvas, hands the application's pause and
 * resume to it, and shows the feedback form whose text goes to the studio's page.
 */
package com.renderedideas.game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import unnamed.MenuController;

public class GameMIDlet extends MIDlet implements CommandListener {

	public static GameMIDlet instance;

	private MenuController canvas;
	private TextField feedbackField;
	private Command sendCommand = new Command("Send", Command.OK, 1), backCommand = new Command("Back", Command.BACK, 1);

	public GameMIDlet() {
		instance = this;
	}

	protected void startApp() {
		if (canvas == null) {
			canvas = new MenuController();
			Display.getDisplay(this).setCurrent(canvas);
		}
		else canvas.showNotify();
	}

	protected void pauseApp() {
		canvas.hideNotify();
	}

	protected void destroyApp(boolean unconditional) {
	}

	public final boolean isTouchSupported() {
		return canvas.hasPointerEvents();
	}

	public final void showFeedbackForm() {
		Form form = new Form("Feedback");
		feedbackField = new TextField("Your feedback", "", 256, TextField.ANY);
		form.append(feedbackField);
		form.addCommand(sendCommand);
		form.addCommand(backCommand);
		form.setCommandListener(this);
		Display.getDisplay(this).setCurrent(form);
	}

	/**
	 * Send hands a filled field to the phone and returns to the game; with the field empty the
	 * form stays. Back returns to the game.
	 */
	public void commandAction(Command command, Displayable displayable) {
		String text = feedbackField.getString();
		if (command == sendCommand) {
			if (text.length() == 0) return;
			Utils.openUrl("http://games-studio.example/fb/feedback.php?text=" + urlEncode(text));
		}
		Display.getDisplay(this).setCurrent(canvas);
	}

	private static String urlEncode(String text) {
		StringBuffer encoded = new StringBuffer();
		byte[] bytes;
		try {
			bytes = text.getBytes("UTF-8");
		}
		catch (java.io.UnsupportedEncodingException e) {
			bytes = text.getBytes();
		}
		for (int i = 0; i < bytes.length; i++) {
			char c = (char)(bytes[i] & 0xff);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "-_.".indexOf(c) >= 0) encoded.append(c);
			else encoded.append('%').append("0123456789ABCDEF".charAt(c >> 4)).append("0123456789ABCDEF".charAt(c & 15));
		}
		return encoded.toString();
	}
}
