/*
 * A sound from the game's resources (the path plus ".wav") on an MMAPI player, looped loopCount
 * times, -1 for ever. A phone or computer with no sound device gets no player; the music then
 * only keeps whether it is playing.
 */
package com.renderedideas.game;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class Music {

	private String path;
	private int loopCount;
	private Player player;
	public boolean playing;

	public Music(String path, int loopCount) {
		this.path = path;
		this.loopCount = loopCount;
		reload();
	}

	public final void reload() {
		release();
		try {
			player = Manager.createPlayer(getClass().getResourceAsStream(path + ".wav"), "audio/x-wav");
		}
		catch (Exception e) {
			// No sound device
			player = null;
		}
	}

	public final void play() {
		playing = true;
		try {
			if (player != null) {
				if (loopCount != 1) player.setLoopCount(loopCount);
				player.start();
			}
		}
		catch (Exception e) {
		}
	}

	public final void pause() {
		playing = false;
		try {
			if (player != null) player.stop();
		}
		catch (Exception e) {
		}
	}

	public final void release() {
		playing = false;
		if (player != null) player.close();
		player = null;
	}
}
