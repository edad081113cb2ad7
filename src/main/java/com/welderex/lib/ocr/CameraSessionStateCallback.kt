/*
 * Once a capture session is configured, builds the still request and submits it once, using the
 * fragment's capture callback and background handler; a failed configuration is ignored.
 */
package com.welderex.lib.ocr

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest

class CameraSessionStateCallback(
    private val builder: CaptureRequest.Builder?,
    private val fragment: OcrTextRecognitionDialogFragment
) : CameraCaptureSession.StateCallback() {
    override fun onConfigured(session: CameraCaptureSession) {
        try {
            // A null builder skips the capture, and access or state errors are only printed.
            builder?.build()?.let { session.capture(it, fragment.captureCallback, fragment.backgroundHandler) }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onConfigureFailed(session: CameraCaptureSession) {}
}
