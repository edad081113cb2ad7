/*
 * Fits the bitmap of image view e to the clip rectangle taken from h, once, after the first global
 * layout of r. The bitmap is scaled so it covers the rectangle and is centered on it. The zoom
 * limits of e are then set from that scale.
 */
package welderex.hub;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.tencent.connect.avatar.ImageActivity;

public final class AvatarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ImageActivity activity;

    public AvatarLayoutListener(ImageActivity imageActivity) {
        this.activity = imageActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        ImageActivity imageActivity = this.activity;
        // Unregistering first makes this a one-shot fit; without it, every later layout pass would
        // reset the matrix again.
        imageActivity.r.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        Rect clipRect = imageActivity.o = imageActivity.h.getClipRect();
        AvatarImageView imageView = imageActivity.e;
        imageView.clipRect = clipRect;
        if (imageView.bitmap != null) {
            // Starting from the current matrix values keeps every entry other than scale and
            // translation unchanged.
            float[] fArr = new float[9];
            Matrix matrix = imageView.displayMatrix;
            matrix.getValues(fArr);
            // Scale so the bitmap covers the clip area, then center it
            float fMax = Math.max((float) imageView.clipRect.width() / imageView.bitmap.getWidth(), (float) imageView.clipRect.height() / imageView.bitmap.getHeight());
            // Example: bitmap 1000x500, clip 400x400 at (100,200): scale max(0.4,0.8)=0.8, so
            // translateX = 100-(800-400)/2 = -100 and the vertical offset stays 200.
            imageView.translateX = imageView.clipRect.left - (imageView.bitmap.getWidth() * fMax - imageView.clipRect.width()) / 2.0f;
            float height = imageView.clipRect.top - (imageView.bitmap.getHeight() * fMax - imageView.clipRect.height()) / 2.0f;
            fArr[0] = fMax;
            fArr[2] = imageView.translateX;
            fArr[4] = fMax;
            fArr[5] = height;
            matrix.setValues(fArr);
            // maxScale keeps the scaled bitmap within 2048 pixels per side (2.048 in the example).
            // When that is below the cover scale it is raised to it, so minScale never exceeds
            // maxScale.
            float fMin = imageView.maxScale = Math.min(2048.0f / imageView.bitmap.getWidth(), 2048.0f / imageView.bitmap.getHeight());
            imageView.minScale = fMax;
            if (fMin < fMax) {
                imageView.maxScale = fMax;
            }
            imageView.setImageMatrix(matrix);
        }
    }
}
