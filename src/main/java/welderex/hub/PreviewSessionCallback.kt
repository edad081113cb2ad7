/*
 * Camera capture-session callback for the OCR fragment. Once the session is configured, it stores
 * the session on the fragment, switches the fragment's request builder to automatic control mode
 * and starts a repeating preview request on the fragment's background handler. A failed
 * configuration is ignored.
 */
package welderex.hub

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import com.welderex.lib.ocr.OcrTextRecognitionDialogFragment
import com.welderex.log.api.WelderexLogApi

class PreviewSessionCallback(
  private val fragment: OcrTextRecognitionDialogFragment,
) : CameraCaptureSession.StateCallback() {
    override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {}

    override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
        // With no camera device on the fragment, the callback returns before storing the session
        // or starting preview.
        val camera = fragment.cameraDevice ?: return
        fragment.captureSession = cameraCaptureSession
        if (null == camera) {
            WelderexLogApi.eLog("updatePreview error, return")
        }
        // The request builder must already be set on the fragment; the !! throws otherwise.
        fragment.requestBuilder!!.run { set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO) }
        // Access and illegal-state errors from starting the repeating request are only printed, so
        // preview simply doesn't start.
        try {
            fragment.captureSession!!.setRepeatingRequest(
                fragment.requestBuilder!!.build(), null, fragment.backgroundHandler
            )
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
