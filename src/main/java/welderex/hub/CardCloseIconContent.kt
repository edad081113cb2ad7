/*
 * Draws a 24dp Compose icon, ic_inport_select when selected is true and ic_inport_unselect
 * otherwise. The flag is fixed at construction, so a new instance is needed to change the icon. No
 * content description is set.
 */
package welderex.hub

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

class CardCloseIconContent(private val selected: Boolean) {
    @Composable
    operator fun invoke() {
        Image(
            painter = painterResource(if (selected.not()) R.drawable.ic_inport_unselect else R.drawable.ic_inport_select),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }
}
