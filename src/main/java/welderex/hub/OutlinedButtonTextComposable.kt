/*
 * Shows the given text in the theme's button text colour, and shows an empty string when text is
 * null.
 */
package welderex.hub

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * 描边按钮的文本组合项。
 */
@Composable
fun RowScope.OutlinedButtonTextComposable(text: String?) {
    Text(
        text = text ?: "",
        color = ThemeColors.buttonTextColor
    )
}
