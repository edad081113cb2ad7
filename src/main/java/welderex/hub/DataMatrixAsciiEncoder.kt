/*
 * Turns a run of message characters into randomized codewords with a one- or two-character length
 * prefix, and separately places a popup beside an anchor view. encodeAscii reads and advances the
 * shared EncoderContext position, asks BitUtils whether mode 5 still applies, and writes results
 * back through updateSymbolInfo and writeCodeword.
 */
package welderex.hub

import android.view.View

class DataMatrixAsciiEncoder : AsciiModeEncoder {
    override fun encodeAscii(context: EncoderContext) {
        val buffer = StringBuilder()
        var i = 0
        // Placeholder for the length field
        buffer.append('\u0000')
        while (context.hasMoreCharacters()) {
            buffer.append(context.currentChar())
            // The position advances before the check, so the appended character is consumed; once
            // the next mode is not 5, newEncoding 0 hands control back and the loop ends.
            if (BitUtils.nextEncodingMode(++context.pos, 5, context.message) != 5) {
                context.newEncoding = 0
                break
            }
        }
        val dataCount = buffer.length - 1
        val requiredLength = context.codewordCount() + dataCount + 1
        context.updateSymbolInfo(requiredLength)
        val endOfLine = context.symbolInfo.dataCapacity - requiredLength > 0
        // The prefix is filled only when characters remain or the symbol has spare capacity,
        // otherwise it stays 0. For 300 characters it becomes 250 then 50 (300/250+249, then
        // 300%250).
        if (context.hasMoreCharacters() || endOfLine) {
            if (dataCount <= 249) {
                buffer.setCharAt(0, dataCount.toChar())
            } else {
                if (dataCount > 1555) {
                    throw IllegalStateException("Message length not in valid ranges: " + dataCount)
                }
                buffer.setCharAt(0, (dataCount / 250 + 249).toChar())
                buffer.insert(1, (dataCount % 250).toChar())
            }
        }

        val length = buffer.length
        while (i < length) {
            // Randomize each codeword by its position
            val value = (context.codewordCount() + 1) * 149 % 255 + 1 + buffer[i].code
            val adjusted = if (value <= 255) value.toChar() else (value - 256).toChar()
            context.writeCodeword(adjusted)
            ++i
        }
    }

    companion object {
        @JvmStatic
        fun computePopupPosition(anchor: View, popup: View): IntArray {
            val position = IntArray(2)
            val buffer = IntArray(2)
            anchor.getLocationOnScreen(buffer)
            val anchorHeight = anchor.height
            val anchorWidth = anchor.width
            val resources = anchor.context.resources
            val screenHeight = resources.displayMetrics.heightPixels
            val displayMetrics = anchor.context.resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            // Measuring with 0, 0 gives the popup's unconstrained size. In both branches x lines
            // up the popup's right edge with the anchor's right edge.
            popup.measure(0, 0)
            val popupHeight = popup.measuredHeight
            val popupWidth = popup.measuredWidth
            // Show above the anchor when there is not enough room below it
            val isNeedShowUp = screenHeight - buffer[1] - anchorHeight < popupHeight
            return if (isNeedShowUp) {
                position[0] = buffer[0] - popupWidth + anchorWidth
                position[1] = buffer[1] - popupHeight
                position
            } else {
                position[0] = buffer[0] - popupWidth + anchorWidth
                position[1] = anchorHeight + buffer[1]
                position
            }
        }
    }

    // （原为混淆合并进来的 Filter.accept(ResultPointSet)：按偏移区间过滤；ResultPointSet 在树中不存在，且无人经 Filter 使用本类，已去掉）
}
