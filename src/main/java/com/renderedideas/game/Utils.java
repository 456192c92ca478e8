/*
 * Random numbers for the game, and web pages handed to the phone.
 */
package com.renderedideas.game;

import java.util.Random;

import javax.microedition.io.ConnectionNotFoundException;

public final class Utils {

	public static Random random = new Random();

	/** Returns 0 to n - 1. */
	public static int randomInt(int n) {
		return random.nextInt(n);
	}

	public static void openUrl(String url) {
		try {
			GameMIDlet.instance.platformRequest(url);
		}
		catch (ConnectionNotFoundException e) {
		}
	}
}
