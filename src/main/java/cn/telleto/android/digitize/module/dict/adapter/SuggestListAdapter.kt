/*
 * Binds search suggestions to list rows. Type 2 suggestions show a group heading built from a
 * template filled with the encoded query. Every other type shows a word line and a definition
 * line. In word rows, the text matching the query's letters is wrapped by WordTextHelper's encode,
 * and a leading bracketed prefix is split off and shown grey. Both typefaces are loaded on the
 * first bind and reused, and the definition's display mode comes from a stored preference.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.graphics.Typeface
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.Suggestion
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.FontLoader
import welderex.hub.PrefDelegate
import welderex.hub.WordTextHelper
import java.util.regex.Pattern

class SuggestListAdapter : BaseQuickAdapter<Suggestion, BaseViewHolder>(R.layout.item_suggest) {

    /**
     * Stays null until the first convert call, which loads it once; later rows reuse it.
     */
    private var defaultTypeface: Typeface? = null
    private var dictTypeface: Typeface? = null
    /**
     * Display mode passed to getDef. It is backed by the preference "072" through PrefDelegate,
     * with a default of 1.
     */
    private var showType by PrefDelegate("072", 1)

    override fun convert(helper: BaseViewHolder, suggestion: Suggestion) {
        if (defaultTypeface == null) defaultTypeface = FontLoader.loadTypeface("font/oxford_learnerdict.ttf")
        if (dictTypeface == null) dictTypeface = FontLoader.loadTypeface("font/oxford_learnerdict.ttf")

        val keyword = suggestion.fullText
        // Type 2 is a group heading, so only groupItem is shown and defaultItem is hidden.
        if (suggestion.type == 2) {
            var template = suggestion.getWord()
            // Only a template holding the positional %1$ placeholder is formatted; any other
            // template is shown as it is.
            if (template != null && template.contains("%1\$")) template = template.format(WordTextHelper.instance.encode(keyword.toString()))
            helper.setTypeface(defaultTypeface, R.id.groupTextView)
                    .setText(R.id.groupTextView, WelderexAppStringApi.text2Html(template))
                    .setGone(R.id.defaultItem, false)
                    .setGone(R.id.groupItem, true)
        } else {
            val formattedWord = WordTextHelper.instance.formatWord(suggestion.getWord().toString())
            val insideData = suggestion.insideData
            // A null insideData or null lang becomes the text "null" here, so it takes the
            // dictionary typeface; only an exactly empty lang takes the default one.
            if (insideData?.lang.toString() == "") {
                helper.setTypeface(defaultTypeface, R.id.defaultWordTextView)
            } else {
                helper.setTypeface(dictTypeface, R.id.defaultWordTextView)
            }
            var word = WordTextHelper.instance.trimKey(formattedWord)
            val keywordText = keyword.toString()
            // When either the trimmed word or the query is empty, the highlighting is skipped and
            // the word is shown as it is.
            if (word.isNotEmpty() && keywordText.isNotEmpty()) {
                val letters = WordTextHelper.instance.formatKeyword(keywordText).toString().replace("&", "")
                var space: String? = null
                when {
                    //去掉[四角号码]
                    word.startsWith("[") -> {
                        // For "[1234]abc", space holds "[1234]" wrapped in a grey font tag and
                        // word becomes "abc". Without any "]", indexOf gives -1, so the prefix is
                        // empty and word is unchanged.
                        space = "<font color='#888888'>${word.substring(0, word.indexOf("]") + 1)}</font>"
                        word = word.substring(word.indexOf("]") + 1)
                    }
                }
                // 词尾的标记字符在源码中已丢失（空串总能找到，会把整词当作词尾）：不再切分
                val tail: String? = null

                //重新修饰
                val lower2CapitalBuilder = StringBuilder("")
                // Appends, for each query letter, an opening bracket followed by the letter and
                // its uppercase form.
                for (char in letters) {
                    var bigChar = char.toString().uppercase()
                    if (bigChar.isNullOrEmpty()) bigChar = ""
                    lower2CapitalBuilder.apply {
                        append("[")
                        append(char)
                        append(bigChar)
                        append("")
                    }
                }


                val regex = Pattern.compile("${lower2CapitalBuilder}")
                val matcher = regex.matcher(word)
                val matchList = arrayListOf<String>()
                val strings = arrayListOf<String>()
                val start = arrayListOf<Int>()
                val end = arrayListOf<Int>()

                // Collects each match with its start and end offsets; the three lists stay aligned
                // by index.
                while (matcher.find()) {
                    matchList.add(matcher.group())
                    start.add(matcher.start())
                    end.add(matcher.end())
                }

                if (matchList.isNotEmpty()) {//找到
                    if (matchList.size == 1) {
                        // With a single match, a whole-word match is encoded directly. Otherwise
                        // the first occurrence of the matched text, compiled as a regex, is
                        // replaced by its encoded form.
                        if (word == matchList[0]) {
                            strings.add("${WordTextHelper.instance.encode(matchList[0])}")
                        } else {
                            word = Pattern.compile("${matchList[0]}").matcher(word)
                                    .replaceFirst("${WordTextHelper.instance.encode(matchList[0])}")
                            strings.add("$word")
                        }
                    } else {
                        // With several matches, word is rebuilt as the prefix, each encoded match,
                        // the non-empty gaps between matches and the suffix. For example, "abab"
                        // matching "b" at 1..2 and 3..4 gives "a", enc("b"), "a", enc("b"), "".
                        strings.add(word.substring(0, start[0]))
                        matchList.forEachIndexed { index1, _ ->
                            strings.add("${WordTextHelper.instance.encode(word.substring(start[index1], end[index1]))}")
                            if (index1 + 1 < matchList.size) {
                                if (end[index1] != start[index1 + 1])
                                    strings.add(word.substring(end[index1], start[index1 + 1]))
                            } else {
                                strings.add(word.substring(end[index1], word.length))
                            }
                        }
                    }
                }


                var result = StringBuilder()
                // When nothing matched, strings is empty and the plain word is used.
                if (strings.isNotEmpty()) strings.forEach {
                    result.append(it)
                } else result.append(word)

                if (!tail.isNullOrEmpty()) result.append(tail)
                // Puts the grey bracket prefix back in front of the highlighted word.
                word = if (!space.isNullOrEmpty()) space + result else result.toString()
            }
            helper.setText(R.id.defaultWordTextView, WelderexAppStringApi.text2Html(word))
                    .setGone(R.id.groupItem, false)
                    .setGone(R.id.defaultItem, true)
                    .setTypeface(defaultTypeface, R.id.defaultDefTextView)
            // A type 3 definition also needs the query. When the query is empty, the definition
            // view is not updated in this step.
            if (suggestion.type == 3) {
                if (!keyword.isNullOrEmpty())
                    helper.setText(R.id.defaultDefTextView, WelderexAppStringApi.text2Html(suggestion.getDef(showType, keyword).toString()))
            } else
                helper.setText(R.id.defaultDefTextView, WelderexAppStringApi.text2Html(suggestion.getDef(showType).toString()))
            insideData?.run {
                // When insideData has both pword and parentID, the formatted pword replaces the
                // definition set above.
                if (!pword.isNullOrEmpty() && !parentID.isNullOrEmpty()) {
                    helper.setText(R.id.defaultDefTextView, WelderexAppStringApi.text2Html("" + WordTextHelper.instance.formatWord(pword ?: "")))
                }
            }
        }
    }
}
