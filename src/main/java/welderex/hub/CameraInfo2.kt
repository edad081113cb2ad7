/*
 * Pairs a Camera with its id, facing and orientation, and toString joins them as "Camera #<id> :
 * <facing text>,<orientation>".
 */
package welderex.hub

import android.hardware.Camera

class CameraInfo2(
    val cameraId: Int,
    val camera: Camera,
    val facing: Int,
    val orientation: Int
) {
    override fun toString(): String {
        return "Camera #" + cameraId + " : " + CameraUtils2.cameraFacingToString(
            facing
        ) + "," + orientation
    }
}
