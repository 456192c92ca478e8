/*
 * The road's textures, with its width, height and length.
 */
package unnamed;

final class RoadTextures extends TextureSet {

	RoadTextures(String[] paths) {
		super(paths, 4.7f, 0.01f, 60.0f);
	}
}
