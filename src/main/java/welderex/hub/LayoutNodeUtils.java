/*
 * Reads the aggregate child kind set from the head node of a LayoutNode's node chain, returned as
 * an int.
 */
package welderex.hub;

import androidx.compose.ui.node.LayoutNode;

public final class LayoutNodeUtils {
    public static int getAggregateChildKinds(LayoutNode $this$getAggregateChildKindSet) {
        return $this$getAggregateChildKindSet.getNodes$ui_release().getHead$ui_release().getAggregateChildKindSet$ui_release();
    }
}
