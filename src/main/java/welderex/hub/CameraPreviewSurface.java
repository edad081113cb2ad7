/*
 * Holds the target a camera preview draws into, either a SurfaceHolder or a SurfaceTexture. Each
 * constructor rejects null and fills exactly one field, leaving the other null, so callers tell
 * the kind apart by checking which field is set.
 */
package welderex.hub;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public final class CameraPreviewSurface {
    public SurfaceHolder surfaceHolder = null;
    public SurfaceTexture surfaceTexture = null;

    public CameraPreviewSurface(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalArgumentException("surfaceHolder may not be null");
        } else {
            this.surfaceHolder = surfaceHolder;
        }
    }

    public CameraPreviewSurface(SurfaceTexture surfaceTexture) {
        if (surfaceTexture == null) {
            throw new IllegalArgumentException("surfaceTexture may not be null");
        } else {
            this.surfaceTexture = surfaceTexture;
        }
    }
}
