/*
 * The tunnel sides' textures, with their width, height and length.
 */
package unnamed;

final class TunnelSidesTextures extends TextureSet {

	TunnelSidesTextures(String[] paths) {
		super(paths, 0.2f, 3.0f, 20.0f);
	}
}
