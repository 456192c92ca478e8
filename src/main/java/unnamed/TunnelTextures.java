/*
 * The tunnel's textures, with its width, height and length before CarManager scales them.
 */
package unnamed;

final class TunnelTextures extends TextureSet {

	TunnelTextures(String[] paths) {
		super(paths, 0.5f, 1.0f, 10.0f);
	}
}
