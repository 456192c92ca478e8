/*
 * Plays the game's sound effects from the start unless the volume is off.
 */
package unnamed;

final class SoundManager {

	static void play(Sound sound) {
		if (MenuController.volume == 0) return;
		sound.reload();
		sound.play();
	}
}
