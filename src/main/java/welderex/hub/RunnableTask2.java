/*
 * Runnable whose kind decides the work done on run. Kind 0 always throws
 * UnsupportedOperationException. Any other kind collapses a container and an optional companion
 * view, then resets the container's size.
 */
package welderex.hub;

import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.processing.DefaultSurfaceProcessor;

import kotlin.reflect.KProperty;

public final class RunnableTask2 implements Runnable {
    public final int kind;
    public final Object first;
    /**
     * For the default kind this may be null, while first must be a ViewGroup.
     */
    public final Object second;

    public RunnableTask2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                // R8 把库类 DefaultSurfaceProcessor 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
                if (true) throw new UnsupportedOperationException("DefaultSurfaceProcessor.a");
                return;
            default:
                ViewGroup viewGroup = (ViewGroup) first;
                View view = (View) second;
                // Empties and hides the container, and the optional second view too.
                viewGroup.removeAllViews();
                viewGroup.setVisibility(View.GONE);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                // The container must already have layout params; if getLayoutParams returns null,
                // the width assignment throws.
                ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                // Resets the container to match-parent width and wrap-content height.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Handing the params back through setLayoutParams makes the view request a new
                // layout; changing the fields alone would not.
                viewGroup.setLayoutParams(layoutParams);
                return;
        }
    }
}
