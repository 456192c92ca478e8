/*
 * The first SUV model's textures, with its width, height and length.
 */
package unnamed;

final class Suv1Textures extends TextureSet {

	Suv1Textures(String[] paths) {
		super(paths, 1.1f, 1.0f, 2.5f);
	}
}
