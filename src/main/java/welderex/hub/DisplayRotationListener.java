/*
 * Checks the display rotation on each device orientation event. When the rotation differs from the
 * value stored in the host, it saves the new one and posts a runnable built from the host's
 * listener on the preview's d_2 after 250 ms.
 */
package welderex.hub;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import com.journeyapps.barcodescanner.CameraPreview$c;

public final class DisplayRotationListener extends OrientationEventListener {
    public final CameraHost host;

    public DisplayRotationListener(CameraHost host, Context context) {
        super(context, 3);
        this.host = host;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        CameraHost h = this.host;
        WindowManager wm = h.windowManager;
        ConfigMarker lis = h.configListener;
        // Does nothing until the host has both a window manager and a listener.
        if (wm == null || lis == null) {
            return;
        }
        int har = wm.getDefaultDisplay().getRotation();
        // Only a real change posts work, so repeated events at the same rotation post nothing.
        if (har != h.lastRotation) {
            h.lastRotation = har;
            CameraPreview$c c = (CameraPreview$c) lis;
            c.this$0.d_2.postDelayed(new com.journeyapps.barcodescanner.a(c), 250L);
        }
    }
}
