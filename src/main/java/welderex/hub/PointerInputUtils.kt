package welderex.hub

import androidx.compose.ui.node.PointerInputModifierNode

object PointerInputUtils {
    /**
     * The state checks always return false, whatever node is passed.
     */
    fun isPointerInputActive(node: PointerInputModifierNode): Boolean {
        return false
    }

    fun cancelPointerInput(node: PointerInputModifierNode) {
        node.onCancelPointerInput()
    }
    /**
     * Same as cancelPointerInput: both forward to onCancelPointerInput.
     */
    fun resetPointerInput(node: PointerInputModifierNode) {
        node.onCancelPointerInput()
    }

    fun isPointerInputPending(node: PointerInputModifierNode): Boolean {
        return false
    }

}
