/*
 * Suspends until the owner's size flow, wrapped in SizeFlow, yields its first value.
 */
package welderex.hub

import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.flow.first

class CurrentSizeSource(private val sizeOwner: SizeOwner) : ResultCallback3 {

    override suspend fun onResult(): Size? {
        return SizeFlow(sizeOwner.sizeFlow).first()
    }
}
