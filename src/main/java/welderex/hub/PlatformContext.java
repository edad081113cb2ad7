/*
 * Contract giving access to an Android Context, string arguments, an identifier and settings.
 */
package welderex.hub;

import android.content.Context;

public interface PlatformContext {

  Context getContext();

  String getStringArgument(String key);

  String getIdentifier();

  PlatformSettings getSettings();
}
