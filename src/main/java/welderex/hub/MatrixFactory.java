/*
 * Returns a fresh identity Matrix on every call; the ImageInfo argument is never read.
 */
package welderex.hub;

import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageInfo;

public final class MatrixFactory {
    @NonNull
    public static Matrix createMatrix(ImageInfo imageInfo) {
        return new Matrix();
    }
}
