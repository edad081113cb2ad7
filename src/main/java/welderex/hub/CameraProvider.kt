/*
 * Opens an android.hardware.Camera and packs its id, a direction looked up from its facing, and
 * its sensor orientation into a CameraInfo2. A non-negative index opens that camera if it exists.
 * A negative index scans for the first camera whose facing maps to 1 in Util2.copyPrefix(2), and
 * falls back to camera 0 when none matches. The result is null when the device has no cameras or
 * an explicit index is out of range.
 */
package welderex.hub

import android.hardware.Camera

class CameraProvider {
    private val tag by lazy {
        this::class.java.simpleName
    }

    companion object {
        @JvmField
        val instance = CameraProvider()

        @JvmStatic
        fun openCamera(cameraIndex: Int): CameraInfo2? {
            val numberCameras = Camera.getNumberOfCameras()
            if (numberCameras == 0) {
                return null
            }

            var requestedCameraId = cameraIndex
            val explicitRequest = requestedCameraId >= 0
            var cameraInfo: Camera.CameraInfo? = null

            if (!explicitRequest) {
                // 没有找到合适的相机时 id 等于相机个数
                requestedCameraId = numberCameras
                for (i in 0 until numberCameras) {
                    cameraInfo = Camera.CameraInfo()
                    Camera.getCameraInfo(i, cameraInfo)
                    if (Util2.copyPrefix(2)[cameraInfo.facing] == 1) {
                        requestedCameraId = i
                        break
                    }
                }
            } else if (requestedCameraId < numberCameras) {
                cameraInfo = Camera.CameraInfo()
                Camera.getCameraInfo(requestedCameraId, cameraInfo)
            }

            // 开启相机
            val openedCamera: Camera?
            if (requestedCameraId < numberCameras) {
                openedCamera = Camera.open(requestedCameraId)
            } else if (explicitRequest) {
                openedCamera = null
            } else {
                // Automatic mode with no match opens camera 0 and reloads its info, so cameraInfo
                // stops describing the last camera scanned.
                openedCamera = Camera.open(0)
                requestedCameraId = 0
                cameraInfo = Camera.CameraInfo()
                Camera.getCameraInfo(0, cameraInfo)
            }
            if (openedCamera != null) {
                val cameraId = requestedCameraId
                // cameraInfo is non-null on every path that reaches here, because the explicit
                // in-range, scan and fallback branches all fill it.
                val direction = Util2.copyPrefix(2)[cameraInfo!!.facing]
                val rotation = cameraInfo.orientation
                return CameraInfo2(cameraId, openedCamera, direction, rotation)
            }
            return null
        }
    }
}
