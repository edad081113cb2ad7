/*
 * Static helper that passes a view and a virtual descendant id to
 * AccessibilityNodeInfo.setTraversalAfter, reversing the argument order.
 */
package welderex.hub;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityTraversal {
    public static void setTraversalAfter(
        AccessibilityNodeInfo accessibilityNodeInfo, int virtualDescendantId, View view) {
      accessibilityNodeInfo.setTraversalAfter(view, virtualDescendantId);
    }
}
