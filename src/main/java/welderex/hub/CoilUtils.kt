/*
 * Turns any Compose image data into a RequestTarget. An existing target is passed through
 * unchanged, and anything else is built with the current LocalContext.
 */
package welderex.hub

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints

private val zeroIndex: Int = 0
private val zeroConstraints = Constraints.fixed(0, 0)

@Composable
@ReadOnlyComposable
internal fun requestOf(data: Any?) = when (data) {
    is RequestTarget -> data
    else -> RequestTarget.Builder(LocalContext.current).data(data).build()
}
