package welderex.hub

import android.text.TextUtils

/**
 * 联想词列表的文本处理：关键字转义、词条标签整理、去空白、关键字规整（小写）
 */
class WordTextHelper private constructor() {

    /** 关键字放进 html 模版前转义 */
    fun encode(keyword: String): String = TextUtils.htmlEncode(keyword)

    /** 词条中的字号、上下标等标签整理 */
    fun formatWord(word: String): String = TextConverter.TextRules.fixMarkupTags(word)

    fun trimKey(word: String): String = word.trim()

    fun formatKeyword(keyword: String): CharSequence = keyword.trim().lowercase()

    companion object {
        @JvmField
        val instance: WordTextHelper = WordTextHelper()
    }
}
