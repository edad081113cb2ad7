/*
 * Swaps arguments into PointerIcon.getSystemIcon(context, type) to fetch a system pointer icon.
 */
package welderex.hub;

import android.content.Context;
import android.view.PointerIcon;

public final class PointerIconHelper {
    public static PointerIcon getSystemPointerIcon(int type, Context context) {
        return PointerIcon.getSystemIcon(context, type);
    }
}
