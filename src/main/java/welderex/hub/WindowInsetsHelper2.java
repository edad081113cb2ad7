/*
 * Static wrapper that passes stable insets to a WindowInsets.Builder.
 */
package welderex.hub;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsHelper2 {

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
