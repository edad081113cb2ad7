/*
 * Composable with a RowScope receiver that emits no UI.
 */
package welderex.hub

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
fun RowScope.EmptyRowScopeComposable() {
    // 空实现
}
