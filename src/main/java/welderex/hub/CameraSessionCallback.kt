/*
 * Starts the camera preview once a capture session is configured. It stores the session on the
 * activity, sets the activity's preview request to automatic control mode, and submits that
 * request as a repeating request on the activity's background handler. The activity must already
 * hold a preview request builder when configuration completes.
 */
package welderex.hub

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import com.welderex.lib.ocr.PhotoHmsTranslationActivity
import com.welderex.log.api.WelderexLogApi

internal class CameraSessionCallback(
    private val activity: PhotoHmsTranslationActivity
) : CameraCaptureSession.StateCallback() {

    override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {

    }

    override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
        val cameraDevice = activity.cameraDevice
        // Without an open camera device, the session is not stored and no preview starts.
        if (cameraDevice == null) {
            return
        }
        // 当摄像头已经准备好时，开始显示预览
        activity.captureSession = cameraCaptureSession
        if (cameraDevice == null) {
            WelderexLogApi.eLog("updatePreview error, return")
        }
        // 自动控制模式
        activity.previewRequestBuilder!!.set(
            CaptureRequest.CONTROL_MODE,
            CameraMetadata.CONTROL_MODE_AUTO
        )
        // Access or state errors from the repeating request are only printed, so the preview
        // simply does not start.
        try {
            // 显示预览
            activity.captureSession!!
                .setRepeatingRequest(
                    activity.previewRequestBuilder!!.build(),
                    null,
                    activity.mBackgroundHandler
                )
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

}
