/*
 * Turns tagged text into a SpannableStringBuilder by scanning it character by character. Each
 * recognized opening tag goes to parseTag, and the tag's inner content is formatted recursively.
 * Bold and italic wrap the inner result in a StyleSpan. Nondv and suffix upper-case it, cover it
 * with ScaledCapsSpan and restore the inner style spans through copySpans. Anything that is not a
 * recognized, closed tag is copied literally.
 */
package welderex.hub

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

/**
 * Formats text containing <b>, <i>, <nondv> and <suffix> tags into styled spans.
 */
object RichTextFormatter {

    /**
     * Needed because the upper-cased copy is plain text and has lost the inner spans. Each
     * StyleSpan is re-created at its old range shifted by offset; spans of any other type are not
     * carried over.
     */
    private fun copySpans(source: SpannableStringBuilder, target: SpannableStringBuilder, offset: Int) {
        val spans = source.getSpans(0, source.length, Any::class.java)
        for (span in spans) {
            val start = source.getSpanStart(span) + offset
            val end = source.getSpanEnd(span) + offset
            val flags = source.getSpanFlags(span)
            if (span is StyleSpan) {
                val newSpan = StyleSpan(span.style)
                target.setSpan(newSpan, start, end, flags)
            }
        }
    }

    // Returns the tag name, its inner content and the index after the closing tag, handling nesting.
    private fun parseTag(start: Int, text: String): Triple<String, String, Int>? {
        if (start >= text.length || text[start] != '<') return null
        val endIdx = text.indexOf('>', start)
        if (endIdx == -1) return null
        val tagName = text.substring(start + 1, endIdx)

        // The text between '<' and '>' must match a name exactly, so a tag such as <b x> is
        // rejected and its '<' is printed literally.
        if (tagName !in listOf("nondv", "b", "suffix", "i")) return null
        val endTag = "</$tagName>"
        var nestedLevel = 1
        var pos = endIdx + 1
        val contentStart = pos

        // Counts same-name openings against closings. For "<b>a<b>c</b>d</b>", the inner <b> at 4
        // raises the level to 2, the </b> at 8 lowers it to 1, and the </b> at 13 closes it,
        // giving content "a<b>c</b>d" and next index 17.
        while (pos < text.length && nestedLevel > 0) {
            val nextStart = text.indexOf("<$tagName>", pos)
            val nextEnd = text.indexOf(endTag, pos)
            // A missing closing tag fails the whole tag, so the caller falls back to emitting '<'
            // as a plain character.
            if (nextEnd == -1) return null

            if (nextStart != -1 && nextStart < nextEnd) {
                nestedLevel++
                pos = nextStart + tagName.length + 2
            } else {
                nestedLevel--
                if (nestedLevel == 0) {
                    val content = text.substring(contentStart, nextEnd)
                    return Triple(tagName, content, nextEnd + endTag.length)
                }
                pos = nextEnd + endTag.length
            }
        }
        return null
    }

    fun formatText(text: String): SpannableStringBuilder {
        try {
            val formatted = SpannableStringBuilder()
            var i = 0

            while (i < text.length) {
                if (text[i] == '<') {
                    val tagResult = parseTag(i, text)
                    if (tagResult != null) {
                        // For "x<b>y</b>": x is appended first, then the tag at index 1 parses to
                        // content "y" with next index 9, so y gets a bold span from 1 to 2.
                        val (tagName, content, newIndex) = tagResult

                        when (tagName) {
                            "nondv", "suffix" -> {
                                val innerFormatted = formatText(content)
                                val start = formatted.length
                                formatted.append(innerFormatted.toString().uppercase())
                                formatted.setSpan(
                                    ScaledCapsSpan(),
                                    start,
                                    formatted.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                copySpans(innerFormatted, formatted, start)
                            }

                            "b" -> {
                                val innerFormatted = formatText(content)
                                val start = formatted.length
                                // Appending a Spanned keeps its spans, so nested styles survive
                                // here without copySpans.
                                formatted.append(innerFormatted)
                                formatted.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    start,
                                    formatted.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }

                            "i" -> {
                                val innerFormatted = formatText(content)
                                val start = formatted.length
                                formatted.append(innerFormatted)
                                formatted.setSpan(
                                    StyleSpan(Typeface.ITALIC),
                                    start,
                                    formatted.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                        i = newIndex
                        continue
                    }
                }
                formatted.append(text[i])
                i++
            }
            return formatted
        } catch (e: Exception) {
            // The catch also wraps failures raised by nested calls, so the message gains one
            // prefix per level of nesting.
            throw Exception("Failed to parse and format text: ${e.message}", e)
        }
    }
}
