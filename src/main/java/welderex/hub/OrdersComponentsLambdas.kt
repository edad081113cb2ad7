/*
 * Compose content lambdas kept as vals, so each one is created once and the same instance is
 * reused wherever it is passed.
 */
package welderex.hub

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object OrdersComponentsLambdas {
    /**
     * Shows the loading screen as the body of an AnimatedVisibility block.
     */
    val animatedVisibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit =
        { LoadingScreen() }

    /**
     * A fixed empty list item 80dp high.
     */
    val itemSpacerLambda: @Composable LazyItemScope.() -> Unit =
        { Spacer(modifier = Modifier.height(80.dp)) }

    /**
     * Modifier order matters here: fillMaxWidth and then padding of 12dp give the item the full
     * width, and wrapContentWidth centres the indicator at its own size inside it.
     */
    val itemProgressLambda: @Composable LazyItemScope.() -> Unit =
        {
            CircularProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
                    .wrapContentWidth(Alignment.CenterHorizontally),
                color = ThemeColors.redColor
            )
        }

    /**
     * The colour is set both directly and in the style, and both are white; Material Text uses the
     * explicit color argument over style.color when that argument is set.
     */
    val textButtonLambda: @Composable RowScope.() -> Unit =
        {
            Text(
                text = "去商城逛逛",
                color = Color.White,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight(500)
                )
            )
        }

    /**
     * A button label drawn in the theme red.
     */
    val confirmButtonLambda: @Composable RowScope.() -> Unit =
        { Text(text = "确认收货", color = ThemeColors.redColor) }
}
