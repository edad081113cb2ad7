/*
 * Static helper that takes a Flutter texture registry and a texture id; releaseTexture leaves both
 * untouched.
 */
package welderex.hub;

import io.flutter.view.TextureRegistry;

public final class TextureRegistryUtils {

  /** Does nothing. */
  public static void releaseTexture(TextureRegistry textureRegistry, int textureId) {
  }
}
