/*
 * The third car model's textures, with its width, height and length.
 */
package unnamed;

final class Car3Textures extends TextureSet {

	Car3Textures(String[] paths) {
		super(paths, 1.0f, 0.7f, 2.4f);
	}
}
