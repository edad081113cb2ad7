// Stands in for the camera device's capture session (plain stand-in; a Robolectric shadow built on
// ShadowCameraCaptureSessionImpl, whose requests produce nothing): a repeating request starts the preview, whose
// picture a TextureView shows (ShadowPreviewTextureView), until the session closes; a capture aimed at an ImageReader
// leaves there a JPEG still of what the camera sees (CameraFrame, as the sensor delivers it, at the reader's size)
// and then reports the capture completed.
package android.hardware.camera2

import android.hardware.CameraFrame
import android.media.ShadowStillImageReader
import android.os.Handler
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.TotalCaptureResultBuilder
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl

@Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl")
class ShadowCameraSession : ShadowCameraCaptureSessionImpl() {
    @RealObject
    lateinit var realSession: CameraCaptureSession

    @Implementation
    override fun setRepeatingRequest(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int {
        previewing = true
        return super.setRepeatingRequest(request, callback, handler)
    }

    @Implementation
    override fun capture(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int {
        ShadowStillImageReader.readers.entries.toList().filter { request.containsTarget(it.key) }.forEach { (_, reader) ->
            CameraFrame.jpeg(reader.reader.width, reader.reader.height)?.let(reader::deliver)
        }
        val session = realSession
        (handler ?: Handler(Looper.myLooper() ?: Looper.getMainLooper())).post {
            callback?.onCaptureCompleted(session, request, TotalCaptureResultBuilder.newBuilder().build())
        }
        return super.capture(request, callback, handler)
    }

    @Implementation
    override fun close() {
        previewing = false
        super.close()
    }

    companion object {
        /** Whether a camera's preview runs (the device streams what it sees). */
        @Volatile
        @JvmStatic
        var previewing = false
    }
}
