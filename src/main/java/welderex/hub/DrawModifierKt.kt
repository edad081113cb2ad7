/*
 * Adds an extension on DrawModifierNode whose body is empty, so calling it has no effect.
 */
package welderex.hub

import androidx.compose.ui.node.DrawModifierNode

internal fun DrawModifierNode.onDrawNode() {
}
