/*
 * Picks a camera index with the legacy android.hardware.Camera API. A non-negative id is returned
 * if the device has that many cameras; otherwise the first rear-facing camera is used, then index
 * 0; -1 means no usable camera.
 */
package welderex.hub;

import android.hardware.Camera;
import android.util.Log;

public final class CameraUtils
{
    public static int findCameraId(int id) {
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            Log.w("", "No cameras!");
            return -1;
        }

        boolean explicitRequest = id >= 0;

        if (!explicitRequest) {
            // No camera specified explicitly; use a rear-facing one if possible, otherwise
            // allow anything
            int index = 0;
            while (index < numCameras) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(index, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    break;
                }
                index++;
            }
            // If no camera faces back, index ends at numCameras and the check below falls to 0;
            // e.g. two front cameras give 0, while an explicit id 5 on two cameras gives -1.
            id = index;
        }

        if (id < numCameras) {
            return id;
        } else if (explicitRequest) {
            return -1;
        } else {
            return 0;
        }
    }
}
