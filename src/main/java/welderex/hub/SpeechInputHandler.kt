/*
 * Turns a speech result into the fragment's speechWordList and updates the result views. For zh_cn
 * the text is reduced to single characters. A lone character is expanded through the pinyin
 * dictionaries into every word that shares one of its pinyin, while several characters are joined
 * and confirmed to the callback. Other languages turn newlines, commas and periods into spaces,
 * split on spaces and confirm the cleaned text. On both paths an empty list shows a toast and
 * stops; otherwise the adapter is refreshed and the top content and tinted backspace views are
 * shown.
 */
package welderex.hub

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.telleto.android.digitize.module.dict.ui.VoiceInputFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppUiApi
import org.apache.commons.lang3.StringUtils
import java.util.regex.Pattern

/**
 * 语音结果处理器
 */
internal class SpeechInputHandler(
    private val fragment: VoiceInputFragment,
    private val text: String?
) {
    fun handle() {
        // Cleared first so that each result replaces, rather than extends, the previous list.
        fragment.speechWordList.clear()
        if (fragment.language == "zh_cn") {
            var chinese = text
            if (!chinese.isNullOrEmpty()) {
                // drop Latin-1 characters and punctuation
                chinese = Pattern.compile("[\\x00-\\xff\\p{P}]").matcher(chinese).replaceAll("")
            }
            if (!chinese.isNullOrEmpty()) {
                // Each remaining character becomes its own entry, so a three-character result
                // gives three items.
                for (ch in chinese) {
                    fragment.speechWordList.add(ch.toString())
                }
            }
            if (fragment.speechWordList.isEmpty()) {
                WelderexAppUiApi.showToast(
                    WelderexAppSpeechApi.getSpeechErrorMessage(7)
                )
                return
            }
            if (fragment.speechWordList.size == 1) {
                val word = fragment.speechWordList[0]
                // look up the pinyin of the word, then every word having one of those pinyin
                val candidates = LinkedHashSet<String>()
                val pinyinList = DictLookup.query(DictPaths.instance.pathOf(".wordtopinyin"), word)
                if (!pinyinList.isNullOrEmpty()) {
                    for (pinyin in pinyinList) {
                        val words = DictLookup.query(DictPaths.instance.pathOf(".pinyintoword"), pinyin)
                        if (!words.isNullOrEmpty()) {
                            for (candidate in words) {
                                // The LinkedHashSet ignores words reached through more than one
                                // pinyin and keeps the order in which they were first found.
                                candidates.add(candidate)
                            }
                        }
                    }
                }
                // Removing the list's own elements empties it, so the single character is replaced
                // by its candidates.
                fragment.speechWordList.removeAll(fragment.speechWordList)
                fragment.speechWordList.addAll(candidates)
            } else {
                // Only results of two or more characters reach the callback on this path.
                if (fragment.callback != null) {
                    fragment.callback!!.onTextConfirmed(StringUtils.join(fragment.speechWordList, ""))
                }
            }
            fragment.resultAdapter?.setNewData(fragment.speechWordList)
            (fragment.findCachedView(R.id.rl_top_content) as RelativeLayout).visibility =
                View.VISIBLE
            (fragment.findCachedView(R.id.backspace) as ImageView).visibility = View.VISIBLE
            (fragment.findCachedView(R.id.backspace) as ImageView).setColorFilter(fragment.resolveColor(R.color.theme_color))
        } else {
            // This path requires non-null text; the !! throws on null before any cleanup.
            var key: String = text!!
            if (!TextUtils.isEmpty(key)) {
                val m = Pattern.compile("[\n,.]").matcher(key)
                // For example "hello,world." becomes "hello world " and then "hello world" after
                // trimming.
                key = m.replaceAll(" ").trim { it <= ' ' }
            }
            if (key.isNotEmpty()) {
                // Splitting on single spaces keeps empty entries for adjacent separators, so "a,
                // b" gives a, an empty string and b.
                fragment.speechWordList.addAll(key.split(" ").toList())
                fragment.callback?.onTextConfirmed(key)
            }
            // The list can only be empty here when key was empty, because split always yields at
            // least one element.
            if (fragment.speechWordList.isEmpty()) {
                WelderexAppUiApi.showToast(
                    WelderexAppSpeechApi.getSpeechErrorMessage(7)
                )
                return
            }
            fragment.resultAdapter?.setNewData(fragment.speechWordList)
            (fragment.findCachedView(R.id.rl_top_content) as RelativeLayout).visibility =
                View.VISIBLE
            (fragment.findCachedView(R.id.backspace) as ImageView).visibility = View.VISIBLE
            (fragment.findCachedView(R.id.backspace) as ImageView).setColorFilter(fragment.resolveColor(R.color.theme_color))
        }
    }
}
