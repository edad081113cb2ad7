/*
 * Converts between px, dp and sp using the density and font scale of a lazy layout measure scope;
 * the Float results of the dp functions are plain numbers, not Dp values.
 */
package welderex.hub

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object LazyLayoutUnitConverter {
    @Stable
    fun spToDp(density:LazyLayoutMeasureScope,sp:TextUnit):Float {
        // Non-sp units throw IllegalStateException through error; otherwise the sp value is scaled
        // by fontScale, e.g. 10.sp at fontScale 1.5 gives 15.
        if (!sp.isSp)  error("Only Sp can convert to Px")
        return (density.fontScale * sp.value)
    }
    @Stable
    fun pxToDp(density:LazyLayoutMeasureScope,px:Float):Float {
        return (px / density.density)
    }
    @Stable
    fun intPxToDp(density: LazyLayoutMeasureScope,intPx: Int):Float {
        return (intPx / density.density)
    }
    @Stable
    fun pxSizeToDpSize(density: LazyLayoutMeasureScope,size: Size):DpSize {
        // Unspecified sizes pass through as DpSize.Unspecified instead of being converted.
        return if(size!=Size.Unspecified)
            DpSize(density.toDp(size.width), density.toDp(size.height))
        else
            DpSize.Unspecified
    }
    @Stable
    fun dpSizeToPxSize(density: LazyLayoutMeasureScope,size: DpSize):Size {
        return if(size!=DpSize.Unspecified)
            Size(density.toPx(size.width), density.toPx(size.height))
        else
            Size.Unspecified
    }
    @Stable
    fun dpToSp(density:LazyLayoutMeasureScope, dp:Float): TextUnit {
        return (dp / density.fontScale).sp
    }
    @Stable
    fun pxToSp(density:LazyLayoutMeasureScope,px:Float):TextUnit {
        // Divides by density times fontScale, e.g. 30 px at density 2 and fontScale 1.5 gives
        // 10.sp.
        return (px / (density.density*density.fontScale)).sp
    }
    @Stable
    fun pxIntToSp(density:LazyLayoutMeasureScope,px: Int):TextUnit {
        return (px / (density.density*density.fontScale)).sp
    }
}
