/*
 * Static helpers that adapt a CameraInternal to public camera types. Its internal control and info
 * objects are returned directly as CameraControl and CameraInfo. toLinkedSet wraps the camera in a
 * one-element set that keeps insertion order.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.CameraConfigs;
import androidx.camera.core.impl.CameraInternal;

import java.util.Collections;
import java.util.LinkedHashSet;

public final class CameraInternalUtils {
    @NonNull
    public static CameraControl getCameraControl(CameraInternal cameraInternal) {
        return cameraInternal.getCameraControlInternal();
    }

    @NonNull
    public static CameraInfo getCameraInfo(CameraInternal cameraInternal) {
        return cameraInternal.getCameraInfoInternal();
    }

    @NonNull
    public static LinkedHashSet toLinkedSet(CameraInternal cameraInternal) {
        return new LinkedHashSet<>(Collections.singleton(cameraInternal));
    }

    /**
     * The camera argument is ignored. The result is always CameraConfigs.defaultConfig().
     */
    @NonNull
    public static CameraConfig emptyConfig(CameraInternal cameraInternal) {
        return CameraConfigs.defaultConfig();
    }

    /**
     * The method body is empty, so this call changes nothing. applyConfig below is also empty.
     */
    public static void setCameraEnabled(CameraInternal cameraInternal, boolean enabled) {
    }

    public static void applyConfig(CameraInternal cameraInternal, @Nullable CameraConfig cameraConfig) {
    }
}
