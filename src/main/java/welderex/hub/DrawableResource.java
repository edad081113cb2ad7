/*
 * Wraps one Drawable and serves it as load data, handing out a fresh copy when the drawable can be
 * cloned and preparing its bitmap for drawing on initialize.
 */
package welderex.hub;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/** @noinspection ALL */
public abstract class DrawableResource<T extends Drawable> implements LoadData, Initializable {
  public final T drawable;

  public DrawableResource(T drawable) {
    Preconditions.checkNotNull(drawable);
    this.drawable = drawable;
  }

  @NonNull
  @Override
  public final Object get() {
    // With a ConstantState, each call gets a new Drawable built from that shared state, so
    // per-instance settings such as bounds are not shared; without one, every caller gets the
    // single stored instance.
    T current = drawable;
    Drawable.ConstantState constantState = current.getConstantState();
    if (constantState == null) {
      return current;
    } else {
      return constantState.newDrawable();
    }
  }

  @Override
  public void initialize() {
    // Only BitmapDrawable and AnimatedFrameDrawable are prepared; other drawable types are left
    // untouched.
    if (drawable instanceof BitmapDrawable) {
      ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
    } else if (drawable instanceof AnimatedFrameDrawable) {
      ((AnimatedFrameDrawable) drawable).state.frameLoader.firstFrame.prepareToDraw();
    }
  }
}
