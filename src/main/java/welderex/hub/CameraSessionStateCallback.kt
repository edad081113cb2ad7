/*
 * Camera2 session callback for the photo editor activity that starts the live preview once the
 * capture session is configured. It saves the session on the activity and then sets auto control
 * mode on the activity's request builder before issuing a repeating request. The activity's camera
 * device, capture request builder and capture session are shared state read here.
 */
package welderex.hub

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import com.welderex.lib.ocr.PhotoEditorActivity
import com.welderex.log.api.WelderexLogApi

class CameraSessionStateCallback(val activity: PhotoEditorActivity):
  CameraCaptureSession.StateCallback() {
  override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
    activity.cameraDevice?.let { cameraDevice ->
      activity.cameraCaptureSession = cameraCaptureSession
      updatePreview(cameraDevice)
    }
  }

  override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
  }

  private fun updatePreview(cameraDevice: CameraDevice?) {
    if (cameraDevice == null) {
      WelderexLogApi.eLog("updatePreview error, return")
    }
    // 开始显示相机预览,
    activity.captureRequestBuilder!!.set(
      CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)

    // Access errors and an IllegalStateException from an inactive session are printed and
    // swallowed, so the preview just does not start.
    try {
      activity.cameraCaptureSession!!.setRepeatingRequest(activity.captureRequestBuilder!!.build(),
        null, activity.backgroundHandler)
    } catch (e: CameraAccessException) {
      e.printStackTrace()
    } catch (e: IllegalStateException) {
      e.printStackTrace()
    }
  }
}
