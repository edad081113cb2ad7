/*
 * Returns a row-scoped composable that draws the label as white text, with a null label shown as
 * empty.
 */
package welderex.hub

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal fun outlinedButtonLabel(label: String?): @Composable RowScope.() -> Unit = {
	Text(label ?: "", color = Color.White)
}
