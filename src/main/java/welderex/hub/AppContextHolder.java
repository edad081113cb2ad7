/*
 * Holds a static Context; the package-name getter returns an empty string until context is
 * assigned.
 */
package welderex.hub;

import android.content.Context;

public final class AppContextHolder {

	public static Context context;

	public static final String getAppPackageName() {
		String packageName = "";
		if (context != null) {
			packageName = context.getPackageName();
		}
		return packageName;
	}

}
