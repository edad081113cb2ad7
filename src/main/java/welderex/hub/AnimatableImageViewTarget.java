/*
 * Shows a loaded resource in an ImageView, and when the resource is Animatable it starts it and
 * keeps a reference so the lifecycle callbacks can pause and resume it. Subclasses decide through
 * setDrawable how a resource becomes the view's content. Each load start, failure or clear drops
 * the stored animatable and shows the given drawable instead.
 */
package welderex.hub;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AnimatableImageViewTarget<Z> extends BaseViewTarget<ImageView, Z> {
    @Nullable
    public Animatable animatable;

    public AnimatableImageViewTarget(ImageView imageView) {
        super(imageView);
    }

    public abstract void setDrawable(@Nullable Z z);

    @Override
    public final void setResource(@NonNull Object obj) {
        // The resource is handed to setDrawable before its animation starts.
        setDrawable((Z) obj);
        if (obj instanceof Animatable) {
            Animatable animatable = (Animatable) obj;
            this.animatable = animatable;
            animatable.start();
            return;
        }
        this.animatable = null;
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable drawable) {
        setDrawable(null);
        this.animatable = null;
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public final void onLoadStarted(@Nullable Drawable drawable) {
        // The running animation is stopped before its reference is dropped, so an old resource
        // does not keep animating while a new one loads.
        super.onLoadStarted(drawable);
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
        setDrawable(null);
        this.animatable = null;
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
        setDrawable(null);
        this.animatable = null;
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public final void onStart() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public final void onStop() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
    }
}
