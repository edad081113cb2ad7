package welderex.hub;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class CommonVersionUtils {
    public static final LogHelper3 logger = new LogHelper3("CommonUtils", "");

    /**
     * Returns versionCode as decimal text. If the package lookup fails it returns an empty string,
     * and the error is logged only when ERROR is loggable.
     */
    @NonNull
    @KeepForSdk
    public static String getAppVersionCode(@NonNull Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            String message = "Exception thrown when trying to get app version ".concat(e.toString());
            LogHelper3 logger = CommonVersionUtils.logger;
            if (logger.isLoggable(Log.ERROR)) {
                Log.e("CommonUtils", logger.format(message));
            }
            return "";
        }
    }
}
