package welderex.hub

import android.text.TextUtils
import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.log.api.WelderexLogApi
import java.util.Locale
import java.util.regex.Pattern

/**
 * Looks up dictionary entries for an OCR-recognized key.
 *
 * Digits are stripped from the key, then the database is queried by the
 * normalized key; if nothing matches, the ".stem" key list is used instead.
 * Linked entries (parentUwid) are resolved to their primary headword, and the
 * matched word form is copied onto that DictWord.
 */
class OcrKeyLookup(
    private val host: DialogHostFragment,
    private val key: String
) {

    /**
     * Runs on the caller's thread. Returns an empty list when the key is only digits or
     * whitespace, or when no uwid resolves to an entry.
     */
    fun lookup(): List<DictWord> {
        val trimmedKey = key.lowercase(Locale.ROOT).trim()
        val dictList = mutableListOf<DictWord>()

        // Every digit is removed, so "take2" becomes "take" and "123" becomes empty and stops
        // here.
        var normalized = Pattern.compile("[0-9]").matcher(trimmedKey).replaceAll("")
        WelderexLogApi.error(DialogHostFragment.tagName.value, "ocr key: $trimmedKey-->$normalized")
        if (TextUtils.isEmpty(normalized)) return dictList
        // 须全部小写
        normalized = normalized.lowercase(Locale.ROOT)

        // 规范化查询key
        val data: String = WordKeys.normalize(normalized)

        // 首次匹配主词头的uwid
        var uwids: List<String>? = host.viewModel?.getDictWordsByKey(data)

        // 如果为空，按.stem规则查找uwid
        if (uwids.isNullOrEmpty()) {
            // Only consulted when the main-headword lookup returned null or empty.
            uwids = host.viewModel?.getUwidListByKey(WordKeys.normalize(data), ".stem")
        }

        if (!uwids.isNullOrEmpty()) {
            // Uwid order is kept and duplicates are not removed, so two forms linked to one parent
            // yield two entries.
            for (uwid in uwids) {
                val dictWord = host.viewModel?.getDictWordByUwid(uwid)
                if(dictWord!=null) {
                    // 部分词条为原型配置，直接显示原型。如：taken, take
                    if (!TextUtils.isEmpty(dictWord.parentUwid)) {
                        // If the parent cannot be loaded, the linked entry is dropped rather than
                        // shown on its own.
                        val dW = host.viewModel?.getDictWordByUwid(dictWord.parentUwid)
                        // 原型词条的word替换成匹配到的word
                        if(dW!=null) {
                            dW.word = dictWord.word
                            dictList.add(dW)
                        }
                    } else {
                        dictList.add(dictWord)
                    }
                }
            }
        }
        return dictList
    }
}
