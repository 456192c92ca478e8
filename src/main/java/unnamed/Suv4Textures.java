/*
 * The fourth SUV model's textures, with its width, height and length.
 */
package unnamed;

final class Suv4Textures extends TextureSet {

	Suv4Textures(String[] paths) {
		super(paths, 1.1f, 1.0f, 2.5f);
	}
}
