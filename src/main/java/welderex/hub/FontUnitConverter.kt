/*
 * Converts between sp and dp using a font scale: dp is fontScale times sp, and sp is dp divided by
 * it. With fontScale 1.5, 10.sp gives 15.dp, and 15.dp gives 10.sp back. The convert methods only
 * forward to these two.
 */
package welderex.hub

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.FontScalingLinear
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp

object FontUnitConverter {

    @Stable
    fun spToDp(fontUtil: FontScalingLinear, sp: TextUnit): Dp {
        // Any unit other than Sp throws IllegalStateException.
        return when (sp.type) {
            TextUnitType.Sp -> Dp(fontUtil.fontScale * sp.value)

            else -> error("Only Sp can convert to Px")
        }
    }

    @Stable
    fun dpToSp(fontUtil: FontScalingLinear, dp: Dp): TextUnit {
        return (dp.value / fontUtil.fontScale).sp
    }

    fun convertSpToDp(fontUtil: FontScalingLinear, sp: TextUnit): Dp {
        return spToDp(fontUtil, sp)
    }

    fun convertDpToSp(fontUtil: FontScalingLinear, dp: Dp): TextUnit {
        return dpToSp(fontUtil, dp)
    }
}
