/*
 * Renders an HTML string in Compose by hosting a platform TextView through AndroidView. The update
 * lambda parses the HTML and copies color, size and decoration from the Compose TextStyle onto the
 * view. It then applies line limits and a typeface resolved from typefaceType. The lambda is
 * remembered against all of its inputs, so a new one is built only when one of them changes.
 */
package welderex.hub

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.welderex.collection.api.FontTypfaceProxy

@Composable
@JvmOverloads
fun HtmlText(
    text: String, modifier: Modifier = Modifier, style: TextStyle = TextStyle.Default,
    singleLine: Boolean = false, maxLines: Int? = null, lines: Int? = null, typefaceType: KeyboardResourceType,
) {
    val isInspection = LocalInspectionMode.current
    // The remember keys list every value the lambda captures, so it never runs with stale inputs.
    AndroidView(factory = TextViewFactory, modifier = modifier, update = remember<(TextView) -> Unit>(
        singleLine, text, style, maxLines, lines, isInspection, typefaceType
    ) {
        {
            // Single-line mode flattens the parsed HTML to a plain String, which drops its spans.
            if (!singleLine) it.setText(
                HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT),
                TextView.BufferType.SPANNABLE
            ) else it.text = StringBuilder().append(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)).toString()
            it.setTextColor(style.color.toArgb())
            it.setTextSize(style.fontSize.value)
            if (style.textDecoration != null) {
                val ssBuilder = SpannableStringBuilder(it.text)
                // Only the first matching branch runs, so when both decorations are set only the
                // underline is applied.
                when {
                    style.textDecoration!!.contains(TextDecoration.Underline) -> ssBuilder.setSpan(
                        UnderlineSpan(), 0, ssBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    style.textDecoration!!.contains(TextDecoration.LineThrough) -> ssBuilder.setSpan(
                        StrikethroughSpan(), 0, ssBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                it.text = ssBuilder
            }
            // Ellipsizing relies on maxLines, which defaults to 1, instead of isSingleLine.
            if (singleLine) {
                it.ellipsize = TextUtils.TruncateAt.END
                it.isSingleLine = false
                it.maxLines = maxLines ?: 1
            }
            // A null, zero or negative lines value leaves the height unset.
            if ((lines?:0) > 0) {
                it.setLines(lines ?: 1)
                it.gravity = Gravity.CENTER_VERTICAL
            }
            // Preview mode skips the typeface lookup.
            if (!isInspection) {
                val fontTypeface by FontTypfaceProxy(typefaceType)
                it.typeface = fontTypeface
            }
        }
    })
}
