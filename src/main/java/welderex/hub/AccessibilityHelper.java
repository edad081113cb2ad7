package welderex.hub;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityHelper {
    /**
     * Screen readers visit this node before virtual child virtualDescendantId of the given view.
     */
    public static void applyTraversalBefore(AccessibilityNodeInfo accessibilityNodeInfo, int virtualDescendantId, View view) {
        accessibilityNodeInfo.setTraversalBefore(view, virtualDescendantId);
    }
}
