/*
 * The player's bike's textures, with its width, height and length.
 */
package unnamed;

final class BikeTextures extends TextureSet {

	BikeTextures(String[] paths) {
		super(paths, 0.3f, 0.6f, 1.0f);
	}
}
