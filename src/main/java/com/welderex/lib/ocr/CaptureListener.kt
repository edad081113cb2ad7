/*
 * Closes the fragment's camera device as soon as a capture this callback is attached to completes,
 * after the base callback has run.
 */
package com.welderex.lib.ocr

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult

class CaptureListener(private val fragment: OcrTextRecognitionDialogFragment) :
    CameraCaptureSession.CaptureCallback() {
    override fun onCaptureCompleted(
        session: CameraCaptureSession,
        request: CaptureRequest,
        result: TotalCaptureResult
    ) {
        super.onCaptureCompleted(session, request, result)
        fragment.closeCamera()
    }
}
