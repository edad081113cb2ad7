/*
 * Shows the history drawable with a null content description, so accessibility services skip it.
 */
package welderex.hub

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

@Composable
fun HistoryIconComposable() {
    Image(painter = painterResource(id = R.drawable.ic_history), contentDescription = null)
}
