/*
 * Holds a writing guide's content, info and image path, and turns the content into styled text.
 * getFixedFontString turns punctuation into marker pairs, then strips them one at a time while
 * recording where each marked space lands. It then applies a kai typeface span to each of those
 * ranges.
 */
package cn.telleto.android.digitize.pojo

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import cn.telleto.android.digitize.utils.CustomTypefaceSpan
import welderex.hub.DictFontLoader
import java.util.regex.Pattern

/**
 * description: Write Guide Entity
 */
class WriteGuideEntity {

    var content: String? = null

    var info: String? = null

    var img: String? = null

    /**
     * Reads content, which must be non-null, and leaves it as it is. Each 。，；” gets a marked space
     * after it, which is then given the kai typeface.
     */
    fun getFixedFontString(context: Context?): SpannableString {
        // Each pass adds only "<bu> </bu>", which holds none of the four marks, so later passes
        // never match text added by earlier ones.
        val pattern = Pattern.compile("。")
        var content = pattern.matcher(this.content!!).replaceAll("。<bu> </bu>")
        content = Pattern.compile("，").matcher(content!!).replaceAll("，<bu> </bu>")
        content = Pattern.compile("；").matcher(content!!).replaceAll("；<bu> </bu>")
        content = Pattern.compile("”").matcher(content!!).replaceAll("”<bu> </bu>")
        var mContent: String = content!!
        val kaisFonts = HashMap<Int, Int>()
        var firstStart = -1
        var start = 0
        var end = 0
        // Markers are taken leftmost first, so each start is already in the coordinates of the
        // stripped text. For "a。b", the text becomes "a。<bu> </bu>b"; start is 2 and "</bu>" sits
        // at 7, so end is 3. The result is "a。 b", with the space spanning [2,3).
        while (mContent.contains("<bu>")) {
            start = mContent.indexOf("<bu>")
            // "</bu>" moves 4 chars left once "<bu>" is removed
            end = mContent.indexOf("</bu>") - 4
            mContent = Pattern.compile("<bu>").matcher(mContent).replaceFirst("")
            mContent = Pattern.compile("</bu>").matcher(mContent).replaceFirst("")
            // The map key is the span start and the value is its exclusive end.
            kaisFonts[start] = end
            if (firstStart < 0) {
                firstStart = start
            }
        }
        val fixedContent = SpannableString(mContent)
        val kaiFont: Typeface = DictFontLoader.getTypeface("font/kai.ttf")
        if (!kaisFonts.isEmpty()) {
            for (mStart in kaisFonts.keys) {
                fixedContent.setSpan(
                        CustomTypefaceSpan(
                                "kai",
                                kaiFont, 15f
                        ),
                        mStart,
                        kaisFonts[mStart] ?: 0,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        if (start >= 0 && end >= 0) {
            fixedContent.setSpan(
                    CustomTypefaceSpan(
                            "kai",
                            kaiFont, 15f
                    ),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return fixedContent
    }

    companion object {
        private const val TAG = "WriteGuideEntity"
    }


}
