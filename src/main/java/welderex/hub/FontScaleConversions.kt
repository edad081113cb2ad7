package welderex.hub

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.DisableNonLinearFontScalingInCompose
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.FontScaling
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory
import androidx.compose.ui.unit.sp

object FontScaleConversions {

    /**
     * In the linear case, fontScale 1.5 turns 10.sp into 15.dp.
     */
    @JvmStatic
    @Stable
    fun spToDp(
        fontScaling: FontScaling,
        l: TextUnit
    ): Dp {
        // This throws IllegalStateException for any unit other than sp, such as em.
        check(l.isSp) { "Only Sp can convert to Px" }

        // DisableNonLinearFontScalingInCompose forces the linear path even when nonlinear scaling
        // is active.
        if (FontScaleConverterFactory.isNonLinearFontScalingActive(fontScaling.fontScale) &&
            !DisableNonLinearFontScalingInCompose
        ) {
            val fontScaleConverter = FontScaleConverterFactory.forScale(
                fontScaling.fontScale
            )
            // If no converter exists for this scale, the linear product is used.
            return (fontScaleConverter?.convertSpToDp(l.value) ?: (fontScaling.fontScale * l.value)).dp
        }
        // with a linear font scale, we don't need to worry that the text scale might adjust our
        // Sp unit. We can just treat the Sp unit scale as always matching the Density.
        return (fontScaling.fontScale * l.value).dp
    }


    /**
     * This is the inverse of spToDp, with no unit check. At fontScale 1.5, 15.dp becomes 10.sp.
     */
    @JvmStatic
    @Stable
    fun dpToSp(
        fontScaling: FontScaling,
        dp: Dp
    ): TextUnit {
        if (FontScaleConverterFactory.isNonLinearFontScalingActive(fontScaling.fontScale) &&
            !DisableNonLinearFontScalingInCompose
        ) {
            val fontScaleConverter = FontScaleConverterFactory.forScale(fontScaling.fontScale)
            return (fontScaleConverter?.convertDpToSp(dp.value) ?: (dp.value / fontScaling.fontScale)).sp
        }

        // with a linear font scale, we don't need to worry that the font scale might adjust our
        // SP Unit. We can just treat the SP Unit as always equal to the Density
        return ((dp.value / fontScaling.fontScale).sp)
    }

    // alias
    @JvmStatic
    inline fun spToDpValue( aFontScaling: FontScaling, l: TextUnit) = spToDp(aFontScaling, l)

    // alias
    @JvmStatic
    inline fun dpToSpValue( aFontScaling: FontScaling, dp: Dp) = dpToSp(aFontScaling, dp)

}
