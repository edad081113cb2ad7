/*
 * One-shot layout listener that, once the TextView has a layout, checks whether its second line is
 * ellipsized. If it is, the listener trims the spannable text, appends three dots and a styled
 * read-more label, sets the text and unregisters itself.
 */
package cn.telleto.android.digitize.module.base

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.ViewTreeObserver
import android.widget.TextView

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.utils.CustomTypefaceSpan

class EllipsizeReadMoreListener(private val context: Context, private val view: TextView,
                                private val builder: SpannableStringBuilder, private val span: CustomTypefaceSpan)
    : ViewTreeObserver.OnGlobalLayoutListener {

    // 第二行被省略时截断文本，并在末尾追加“...”和带样式的“阅读更多”
    override fun onGlobalLayout() {
        if (view.layout != null) {
            val ellipsisCount = view.layout.getEllipsisCount(1)
            val lineEnd = view.layout.getLineEnd(1)
            val readMore: String = context.getString(R.string.read_more_def)
            if (ellipsisCount > 0) {
                // Cuts 5 characters more than the ellipsized part to make room for the suffix,
                // clamping at 0. For example, line end 80 with 20 ellipsized keeps the first 55
                // characters.
                var start = lineEnd - ellipsisCount - 5
                if (start < 0) {
                    start = 0
                }
                if (start < builder.length) {
                    builder.delete(start, builder.length)
                }
                builder.append("...")
                val spanStart = builder.length
                builder.append(readMore)
                val spanEnd = builder.length
                builder.setSpan(span, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            view.text = builder
        }
        // Removal also runs when the layout is null, so the listener is dropped after this first
        // callback.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
