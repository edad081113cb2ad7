/*
 * Both functions ignore the arrangement and return 0.dp; spacing only forwards to zeroSpacing.
 */
package welderex.hub

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ArrangementSpacing2 {
    fun zeroSpacing(verticalArrangement: Arrangement.Vertical): Dp {
        return 0.dp
    }

    fun spacing(verticalArrangement: Arrangement.Vertical): Dp {
        zeroSpacing(verticalArrangement).also {
            return it
        }
    }
}
