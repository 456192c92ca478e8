/*
 * The game's short sound effects, each played once.
 */
package unnamed;

import com.renderedideas.game.Music;

final class Sound extends Music {

	static final Sound CLICK = new Sound("/audio/click"), COMBO = new Sound("/audio/combo");

	private Sound(String path) {
		super(path, 1);
	}
}
