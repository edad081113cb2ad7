/*
 * Calling the empty ensureInitialized first initializes this object, and its init block touches
 * ComposeUiNode.Companion.
 */
package welderex.hub

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.ComposeUiNode

object ComposeNodeHelper {
    init {
        // 加载 ComposeUiNode 的伴生对象
        ComposeUiNode.Companion
    }

    @ExperimentalComposeUiApi
    @JvmStatic
    fun ensureInitialized() {
    }
}
