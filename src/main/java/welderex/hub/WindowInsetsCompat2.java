package welderex.hub;

import android.graphics.Insets;
import android.view.WindowInsets;

/**
 * Static forwarder; typeMask is the insets type mask passed straight through.
 */
public final class WindowInsetsCompat2 {
    public static void setIgnoringVisibilityInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsetsIgnoringVisibility(typeMask, insets);
    }
}
