/*
 * Bundles a ScrollState with a CoroutineScope and a mutable scrollIndex that stays null until
 * assigned.
 */
package welderex.hub

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

class ScrollHolder(val scrollState: ScrollState, val coroutineScope: CoroutineScope) {
    var scrollIndex: Int? = null
}
