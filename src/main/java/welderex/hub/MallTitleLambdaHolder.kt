/*
 * Shared composable lambda that draws the mall title from the mall_title string resource as white,
 * 22sp, weight-500, left-aligned text.
 */
package welderex.hub

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

object MallTitleLambdaHolder {
    /**
     * Held in an object, so every caller reuses one lambda instance; the string resolves at
     * composition.
     */
    val mallTitleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.mall_title),
            style = TextStyle(
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Left,
            ),
        )
    }
}
