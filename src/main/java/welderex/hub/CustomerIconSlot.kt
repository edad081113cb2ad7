/*
 * Draws one black-tinted icon from the mall_ic_customer drawable in a content-width row and passes
 * taps to the caller's onClick.
 */
package welderex.hub

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

@Composable
fun CustomerIconSlot(
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .wrapContentWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The remembered interaction source survives recomposition; with indication set to null
        // below, taps register with no ripple or press highlight.
        val interactionSource = remember { MutableInteractionSource() }
        // Padding comes before clickable in the chain, so the 12 dp side margins sit outside the
        // tappable area; the null contentDescription leaves the icon without an accessibility
        // label.
        Image(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
            painter = painterResource(id = R.drawable.mall_ic_customer),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Color.Black)
        )
    }
}
