package welderex.hub;

import android.graphics.Insets;
import android.view.WindowInsets;

/**
 * Static forwarder; i is the insets type mask passed straight through.
 */
public final class WindowInsetsCompat2 {
    public static void setIgnoringVisibilityInsets(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsetsIgnoringVisibility(i, insets);
    }
}
