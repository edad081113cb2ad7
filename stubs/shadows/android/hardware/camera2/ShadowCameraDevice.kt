// Stands in for the back camera's device (plain stand-in; a Robolectric shadow built on ShadowCameraDeviceImpl): as
// the platform does, a session asked for without a handler reports to the calling thread's looper (Robolectric's needs
// a handler).
package android.hardware.camera2

import android.os.Handler
import android.os.Looper
import android.view.Surface
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCameraDeviceImpl

@Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl")
class ShadowCameraDevice : ShadowCameraDeviceImpl() {

    @Implementation
    override fun createCaptureSession(outputs: List<Surface>, callback: CameraCaptureSession.StateCallback, handler: Handler?) =
        super.createCaptureSession(outputs, callback, handler ?: Handler(Looper.myLooper() ?: Looper.getMainLooper()))
}
