/*
 * Consumer that routes its accepted value by kind: 0 passes the stored Surface and SurfaceTexture
 * with the SurfaceRequest.Result to CameraUseCaseAdapter.b, and every other kind passes the stored
 * SidecarCompat and Activity with the Configuration to SidecarCompat.a.
 */
package welderex.hub;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.internal.CameraUseCaseAdapter;
import androidx.core.util.Consumer;
import androidx.window.layout.adapter.sidecar.SidecarCompat;

public final class ConsumerTask implements Consumer {
    public final int kind;
    public final Object first;
    public final Object second;

    public ConsumerTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object obj2 = this.second;
        Object obj3 = this.first;
        // first and second must hold the types their kind expects, otherwise the casts throw
        // ClassCastException.
        switch (i) {
            case 0:
                CameraUseCaseAdapter.b((Surface) obj3, (SurfaceTexture) obj2, (SurfaceRequest.Result) obj);
                return;
            default:
                SidecarCompat.a((SidecarCompat) obj3, (Activity) obj2, (Configuration) obj);
                return;
        }
    }
}
