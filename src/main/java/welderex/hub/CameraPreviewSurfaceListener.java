/*
 * Feeds TextureView surface sizes into a CameraPreview. First availability and later size changes
 * take the same path: width and height are wrapped in an ft3, stored in the preview's q field, and
 * then its h method is called.
 */
package welderex.hub;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.journeyapps.barcodescanner.CameraPreview;

public final class CameraPreviewSurfaceListener implements TextureView.SurfaceTextureListener {
    public final CameraPreview cameraPreview;

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        onSurfaceTextureSizeChanged(surfaceTexture, width, height);
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        ft3 size = new ft3(width, height);
        CameraPreview cameraPreview = this.cameraPreview;
        cameraPreview.q = size;
        cameraPreview.h();
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false tells TextureView not to release the SurfaceTexture itself when the
        // surface is destroyed.
        return false;
    }

    public CameraPreviewSurfaceListener(CameraPreview cameraPreview2) {
        this.cameraPreview = cameraPreview2;
    }
}
