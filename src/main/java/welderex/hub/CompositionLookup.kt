/*
 * Offers a lookup of a composition group for a target, but it always returns null, whatever the
 * input.
 */
package welderex.hub

import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.CompositionGroup

object CompositionLookup {
    fun findCompositionGroup(
        data: CompositionData,
        target: Any
    ): CompositionGroup? = null
}
