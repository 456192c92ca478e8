/*
 * The roadside tree's textures, with its width, height and length.
 */
package unnamed;

final class TreeTextures extends TextureSet {

	TreeTextures(String[] paths) {
		super(paths, 1.0f, 3.0f, 1.0f);
	}
}
