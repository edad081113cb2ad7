/*
 * Returns the given value unchanged and ignores config and property; the default variant just
 * delegates to passThrough.
 */
package welderex.hub

import androidx.compose.ui.graphics.vector.VectorConfig
import androidx.compose.ui.graphics.vector.VectorProperty

object PropertyPassThrough {
    @JvmStatic
    fun <T> passThrough(config: VectorConfig?, property: VectorProperty<T>, o: T): T = o

    @JvmStatic
    fun <T> passThroughDefault(config: VectorConfig?, property: VectorProperty<T>, o: T): T =
        passThrough(config, property, o)

}
