/*
 * getCameraConfig ignores both of its arguments and returns null for every camera and context.
 */
package welderex.hub;

import android.content.Context;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraConfig;

public final class CameraConfigProvider {
    public static CameraConfig getCameraConfig(CameraInfo cameraInfo, Context context) {
        return null;
    }
}
