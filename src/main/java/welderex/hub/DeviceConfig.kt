/*
 * Picks the input-panel layout order once, in the companion's init, from the app channel and
 * whether the device has a back camera. InputPanelConfig.orderIndexesFull is chosen only when a
 * back camera exists and the channel is not "jdf"; otherwise orderIndexesCompact is used.
 * CameraUtils uses the legacy Camera API and logs any failure.
 */
package welderex.hub

import android.hardware.Camera
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

class DeviceConfig {
    object CameraUtils {
        /**
         * Scans camera indexes and returns at the first back-facing one. Zero cameras, or any
         * exception, gives false.
         */
        fun hasBackCamera(): Boolean {
            try {
                val numberOfCameras = Camera.getNumberOfCameras()
                val cameraInfo = Camera.CameraInfo()
                for (i in 0 until numberOfCameras) {
                    Camera.getCameraInfo(i, cameraInfo)
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        return true
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            return false
        }

        fun initGtypeId() {
            // Only reads the property and discards the value.
            WelderexAppEnvApi.gtypeId
        }
    }

    companion object {
        val tag by lazy { DeviceConfig::class.java.simpleName }
        val layoutIds: IntArray

        /**
         * Runs on the first access to the companion. It needs BaseApplication's app context to be
         * ready.
         */
        init {
            val isLimitedChannel = "xdyx" == WelderexAppEnvApi.channel || "cdsp" == WelderexAppEnvApi.channel
            val isTrayMode = "xdyx" == WelderexAppEnvApi.channel
            val context = BaseApplication.getAppContext()
            val trayWidth = context.resources.displayMetrics.widthPixels
            val trayHeight = context.resources.displayMetrics.heightPixels
            // For example, a back camera on channel "cdsp" gives orderIndexesFull. No camera, or
            // channel "jdf", gives orderIndexesCompact.
            layoutIds = if (CameraUtils.hasBackCamera() && "jdf" != WelderexAppEnvApi.channel) InputPanelConfig.orderIndexesFull else InputPanelConfig.orderIndexesCompact
            if (CameraUtils.hasBackCamera() && "jdf" == WelderexAppEnvApi.channel) {
            }
        }
    }
}
