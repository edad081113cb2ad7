/*
 * Ties a TextureView's surface lifetime to a TextureRenderer. It wraps each new SurfaceTexture in
 * a Surface for the renderer and releases both when the texture is destroyed.
 */
package welderex.hub;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

public final class TextureSurfaceListener implements TextureView.SurfaceTextureListener {
    public final TextureRenderer owner;

    public TextureSurfaceListener(TextureRenderer renderer) {
        this.owner = renderer;
    }

    public final void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int i, int i2) {
        TextureRenderer renderer = this.owner;
        // The surface is stored before onSurfaceReady runs, so the callback can use it.
        renderer.surface = new Surface(surfaceTexture);
        renderer.onSurfaceReady();
    }

    public final boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        Surface surface = this.owner.surface;
        this.owner.surface = null;
        if (surface != null) {
            surface.release();
        }
        surfaceTexture.release();
        // Returning false leaves the release to this listener, which is why the texture is
        // released just above.
        return false;
    }

    public final void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int i, int i2) {
    }

    public final void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
    }
}
