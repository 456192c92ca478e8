/*
 * The truck's textures, with its width, height and length before CarManager grows them by 2.3.
 */
package unnamed;

final class TruckTextures extends TextureSet {

	TruckTextures(String[] paths) {
		super(paths, 0.5f, 0.6f, 2.0f);
	}
}
