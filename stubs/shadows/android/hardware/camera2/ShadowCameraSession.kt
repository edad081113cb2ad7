// Stands in for the camera device's capture session (plain stand-in; a Robolectric shadow built on
// ShadowCameraCaptureSessionImpl, whose requests produce nothing): a repeating request starts the preview, whose
// picture a TextureView shows (ShadowPreviewTextureView), until the session closes.
package android.hardware.camera2

import android.os.Handler
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl

@Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl")
class ShadowCameraSession : ShadowCameraCaptureSessionImpl() {

    @Implementation
    override fun setRepeatingRequest(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int {
        previewing = true
        return super.setRepeatingRequest(request, callback, handler)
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
