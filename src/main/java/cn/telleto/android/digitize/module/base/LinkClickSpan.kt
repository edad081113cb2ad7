/*
 * Clickable span drawn without link styling that forwards the holder's current span to a callback
 * on tap.
 */
package cn.telleto.android.digitize.module.base

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import welderex.hub.AnimatedFrameSpan
import welderex.hub.ValueHolder3

/**
 * 链接点击Span
 *
 * @param clickAction   点击动作
 * @param textSpanRef   动态文本subSpan引用
 */
class LinkClickSpan(
    private val clickAction: (AnimatedFrameSpan?, Boolean) -> Unit,
    private val textSpanRef: ValueHolder3<AnimatedFrameSpan?>
) : ClickableSpan() {

    override fun onClick(widget: View) {
        clickAction.invoke(textSpanRef.value, true)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Skipping super leaves the text color unchanged and only removes the underline.
        ds.isUnderlineText = false
    }

}
