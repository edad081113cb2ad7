/*
 * Groups a ScrollState with its coroutine scope and a nullable pending scroll index.
 */
package welderex.hub

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

class ScrollStateHolder(
    val scrollState: ScrollState,
    val coroutineScope: CoroutineScope
) {
    var pendingScrollIndex: Int? = null
}
