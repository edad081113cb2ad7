/*
 * Static hook that takes a platform plugin delegate and a new-intent flag but reads neither.
 */
package welderex.hub;

import io.flutter.plugin.platform.PlatformPlugin;

public final class PlatformPluginHelper {
  public static void applyDelegate(PlatformPlugin.PlatformPluginDelegate delegate, boolean isNewIntent) {
    // no-op
  }
}
