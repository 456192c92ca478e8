/*
 * The first car model's textures, with its width, height and length.
 */
package unnamed;

final class Car1Textures extends TextureSet {

	Car1Textures(String[] paths) {
		super(paths, 1.0f, 0.7f, 2.2f);
	}
}
