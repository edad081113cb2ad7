/*
 * Shows HTML-formatted text in Compose by hosting a platform TextView. The factory creates the
 * view once, and the update block reapplies every parameter whenever a value it reads changes.
 * HtmlCompat compact mode turns the markup into spans on a spannable buffer.
 */
package welderex.hub

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

/** [fontPath] empty skips custom font. [maxLines] 0 = unlimited. */
@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    fontSize: TextUnit = 14.sp,
    fontPath: String = "",
    maxLines: Int = 0,
    lineSpacing: Float? = null,
) {
    // The textSize setter reads fontSize.value as sp, so 14.sp gives 14sp. lineSpacing is a
    // multiplier that keeps the view's current extra spacing.
    AndroidView(
        modifier = modifier,
        factory = { ctx -> android.widget.TextView(ctx) },
        update = { tv ->
            tv.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT), android.widget.TextView.BufferType.SPANNABLE)
            tv.setTextColor(color.toArgb())
            tv.textSize = fontSize.value
            lineSpacing?.let { tv.setLineSpacing(tv.lineSpacingExtra, it) }
            if (maxLines > 0) {
                // A maxLines above zero caps the line count and ends the last visible line with an
                // ellipsis; zero or a negative value sets no cap here.
                tv.maxLines = maxLines
                tv.ellipsize = android.text.TextUtils.TruncateAt.END
            }
            if (fontPath.isNotEmpty()) {
                // If loadFont returns null, the view keeps its current typeface.
                AppResourceHub.loadFont(fontPath)?.let { tv.typeface = it }
            }
        },
    )
}
