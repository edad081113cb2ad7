/*
 * An image target that shows a delivered resource by casting it to a Drawable and setting it on
 * the wrapped ImageView.
 */
package welderex.hub;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public final class ImageViewDrawableTarget extends AnimatableImageViewTarget {
    public ImageViewDrawableTarget(ImageView imageView) {
        super(imageView);
    }

    /**
     * A resource that is not a Drawable throws ClassCastException. A null resource clears the
     * image.
     */
    @Override
    public final void setDrawable(@Nullable Object resource) {
        ((ImageView)this.view).setImageDrawable((Drawable)resource);
    }
}
