// Stands in for the camera device behind android.hardware.Camera (plain stand-in; a Robolectric shadow built on
// Robolectric's ShadowCamera): the device has one back camera (sensor orientation 90), and while its preview runs it
// hands the preview callback a frame of the picture that camera.frame names (CameraFrame) every 100 ms, in NV21 at the
// preview size in force.
package android.hardware;

import android.os.Handler;
import android.os.Looper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class ShadowFrameCamera extends ShadowCamera {
    @RealObject
    private Camera device;

    private boolean streaming;

    @Implementation
    public static int getNumberOfCameras() {
        return 1;
    }

    @Implementation
    public static void getCameraInfo(int cameraId, Camera.CameraInfo info) {
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = CameraFrame.ORIENTATION;
    }

    @Override
    @Implementation
    protected void startPreview() {
        super.startPreview();
        if (streaming) return;
        streaming = true;
        // frames come on the looper of the thread that started the preview, as the device delivers them
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        Handler handler = new Handler(looper);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isPreviewing() || isReleased()) {
                    streaming = false;
                    return;
                }
                Camera.Size size = device.getParameters().getPreviewSize();
                byte[] frame = CameraFrame.INSTANCE.nv21(size.width, size.height);
                if (frame != null) invokePreviewCallback(frame);
                handler.postDelayed(this, 100);
            }
        });
    }
}
