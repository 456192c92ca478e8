/*
 * The third SUV model's textures, with its width, height and length.
 */
package unnamed;

final class Suv3Textures extends TextureSet {

	Suv3Textures(String[] paths) {
		super(paths, 1.1f, 1.0f, 2.6f);
	}
}
