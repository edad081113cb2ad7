/*
 * Adapts a ScrollScope to a function: requested scroll delta in, consumed delta out.
 */
package welderex.hub

import androidx.compose.foundation.gestures.ScrollScope

class ScrollByAdapter(
    private val scope: ScrollScope
) : (Float) -> Float {
    override fun invoke(value: Float): Float {
        return scope.scrollBy(value)
    }
}
