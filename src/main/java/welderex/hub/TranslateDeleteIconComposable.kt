/*
 * Draws the delete icon in a fixed 32 dp box, and its content description labels it as the
 * more-functions button.
 */
package welderex.hub

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

@Composable
fun TranslateDeleteIconComposable() {
    Image(
        painter = painterResource(
            id = R.drawable.ic_translate_delete),
        contentDescription = "更多功能",
        modifier = Modifier.Companion
            .size(32.dp)
            .padding(5.dp) // 给图标加边距
    )
}
