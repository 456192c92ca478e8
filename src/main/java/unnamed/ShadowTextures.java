/*
 * The shadow's textures, with its width, height and length.
 */
package unnamed;

final class ShadowTextures extends TextureSet {

	ShadowTextures(String[] paths) {
		super(paths, 0.5f, 0.01f, 1.2f);
	}
}
