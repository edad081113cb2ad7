package welderex.hub

import androidx.compose.ui.node.SemanticsModifierNode

/**
 * Both checks ignore the node and always return false.
 */
internal object SemanticsHelper {
    // Default: descendants are not merged
    fun shouldMergeDescendants(semanticsModifierNode: SemanticsModifierNode) = false

    // Default: descendant semantics are not cleared
    fun shouldClearAndSetSemantics(semanticsModifierNode: SemanticsModifierNode) = false
}
