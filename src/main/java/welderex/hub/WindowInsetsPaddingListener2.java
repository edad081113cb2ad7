/*
 * On each insets dispatch, pads the activity's content frame at the bottom by the stable bottom
 * inset, then lets the view apply the insets as usual.
 */
package welderex.hub;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import kotlin.jvm.internal.Intrinsics;

public final class WindowInsetsPaddingListener2 implements View.OnApplyWindowInsetsListener {
    public final Activity activity;

    public WindowInsetsPaddingListener2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(insets, "insets");
        Activity activity = this.activity;
        View findViewById = activity.findViewById(android.R.id.content);
        // The content view is cast to FrameLayout; a root of another type throws
        // ClassCastException.
        FrameLayout frameLayout = (FrameLayout) findViewById;
        int stableInsetBottom = insets.getStableInsetBottom();
        // Left, top and right padding are set to 0, so any earlier padding on those sides is
        // dropped.
        frameLayout.setPadding(0, 0, 0, stableInsetBottom);
        return v.onApplyWindowInsets(insets);
    }
}
