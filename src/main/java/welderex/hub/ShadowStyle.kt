/*
 * Mutable shadow settings holding a style type, a color, a blur radius and an optional alpha.
 */
package welderex.hub

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ShadowStyle {
    var type: ShadowStyleType = ShadowStyleType.Default

    @ColorInt
    var color = Color.BLACK
    var blurRadius = 25.0f

    /**
     * Null leaves alpha unset; otherwise 0 to 255.
     */
    @IntRange(from = 0L, to = 255L)
    var alpha: Int? = null
}
