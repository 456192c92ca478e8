/*
 * The game's short sound effects, each played once.
 */
package unnamed;

final class Sound extends com.renderedideas.game.Music {

	static final Sound CLICK = new Sound("/audio/click"), COMBO = new Sound("/audio/combo");

	private Sound(String path) {
		super(path, 1);
	}
}
