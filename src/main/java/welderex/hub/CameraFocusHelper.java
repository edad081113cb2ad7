/*
 * Static camera capability checks. Each method returns false whatever CameraInfo or
 * FocusMeteringAction it is given, so callers always see the feature as unsupported.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ExperimentalZeroShutterLag;
import androidx.camera.core.FocusMeteringAction;

public final class CameraFocusHelper {

    public static boolean isFocusMeteringSupported(
            CameraInfo cameraInfo, @NonNull FocusMeteringAction action) {
        return false;
    }

    /**
     * The experimental zero-shutter-lag annotation requires callers to opt in to that API before
     * calling.
     */
    @ExperimentalZeroShutterLag
    public static boolean isZeroShutterLagSupported(CameraInfo cameraInfo) {
        return false;
    }


    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static boolean isSupportedLegacy(CameraInfo cameraInfo) {
        return false;
    }
}
