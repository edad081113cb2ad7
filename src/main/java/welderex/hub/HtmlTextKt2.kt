/*
 * Shows HTML-formatted text in an Android TextView inside Compose, parsing the HTML once per
 * cacheKey and html pair. The update block restyles the view on each run. It sets 1.5x line
 * spacing, color, size, an optional font from AppResourceHub, left-to-right layout and an optional
 * fixed line count. When ellipsize is true, unstyled text is shown and truncated with an ellipsis
 * instead of the spans.
 */
package welderex.hub

import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

@Composable
fun CachedHtmlText(
    html: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    fontSize: TextUnit = 14.sp,
    fontName: String? = "",
    ellipsize: Boolean = false,
    maxLines: Int? = null,
    lines: Int? = null,
    cacheKey: String? = null,
) {
    val isInspecting = LocalInspectionMode.current
    // Keyed on both values, so the HTML is parsed again when either one changes, even when
    // cacheKey is null.
    val spanned: Spanned = remember(cacheKey, html) {
        HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
    AndroidView(
        factory = ::TextView,
        modifier = modifier,
        update = {
            if (!ellipsize) {
                // The spans are set only when ellipsize is off, because the ellipsize branch below
                // replaces the text with a plain string.
                it.setText(spanned, TextView.BufferType.SPANNABLE)
            }
            it.setLineSpacing(0f, 1.5f)
            it.setTextColor(color.toArgb())
            it.setTextSize(fontSize.value)
            if (!isInspecting && !fontName.isNullOrEmpty()) {
                val typeface = AppResourceHub.loadFontWithFallback(
                    "font/oxford_learnerdict.ttf",
                    fontName,
                    "font/oxford_learnerdict.ttf"
                )
                // A null typeface leaves the view's current typeface in place.
                typeface?.let { tf -> it.setTypeface(tf) }
            }

            it.layoutDirection = View.LAYOUT_DIRECTION_LTR

            if (ellipsize) {
                it.ellipsize = TextUtils.TruncateAt.END
                it.isSingleLine = false
                // With no maxLines given, ellipsized text is limited to one line.
                it.maxLines = maxLines ?: 1
                it.text = spanned.toString()
            }

            lines?.let { l ->
                if (l > 0) {
                    it.setLines(l)
                    it.gravity = Gravity.CENTER_VERTICAL
                }
            }

        },
    )
}
