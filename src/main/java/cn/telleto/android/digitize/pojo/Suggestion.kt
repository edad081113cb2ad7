/*
 * Wraps one DictWord search hit and turns it into display text for a suggestion list. Every
 * accessor reads from insideData and gives null when it is unset, except getCleanWord. getDef
 * builds a styled definition and falls back to the author or first line when the definition is
 * empty. getWord, getCleanWord and getDefText build plain strings from the word, title, key,
 * parent word, part of speech and the two definition fields.
 */
package cn.telleto.android.digitize.pojo

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString

/**
 * type holds one of the companion SUGG_TYPE_ values. Its doc lists 0 to 3, while the companion
 * also defines 4 and 5.
 */
class Suggestion {
    /**
     * 单词主要数据
     */
    var insideData: DictWord? = null

    /**
     * 显示时文本
     */
    var fullText: String? = null

    /**
     * 当前搜索是否属于全部搜索
     */
    var isFullTextSearch: Boolean = false

    /**
     * 当前搜索类型 0代表直接搜索
     *          1联想词搜索
     *          2词头搜索
     *          3全文搜索/释义搜索
     */
    var type: Int = 0

    /**
     * If getDefine returns null or empty, the result is the author, else firstline, else an empty
     * Spannable. It is never null while insideData is set.
     */
    fun getDef(showType: Int): Spannable? {
        var define: Spannable? = null
        if (insideData != null) {
            define = insideData!!.getDefine(showType)
            if (define == null || define.isEmpty()) {
                val ssb = SpannableStringBuilder()
                ssb.append(insideData?.author ?: insideData?.firstline ?: "")
                define = SpannableString.valueOf(SpannedString(ssb))
            }
        }
        return define
    }

    /**
     * Unlike the one-argument form, this passes the search text to getDefine and has no fallback,
     * so its result may be null or empty.
     */
    fun getDef(showType: Int, fullSearchText: String?): Spannable? {
        var define: Spannable? = null
        if (insideData != null) {
            define = insideData!!.getDefine(showType, fullSearchText)
        }
        return define
    }

    fun getSymbol(): String? {
        return if (insideData != null) insideData!!.pron!![0].symbol else null
    }

    fun getWord(): String? {
        if (insideData == null) return null
        // Precedence is word, then title, then key; an empty word counts as missing, but an empty
        // title is still returned.
        return if (insideData!!.word.isNullOrEmpty()) (if (insideData!!.title != null) insideData!!.title else insideData!!.key) else insideData!!.word
    }

    fun getWid(): String? {
        return insideData?.uwid
    }

    /**
     * 返回无高亮文本, 无音标
     */
    fun getCleanWord(): String? {
        // For example, parentWord "run" and word "ran" give "[run] ran"; without a parent word
        // only the word is returned.
        val sb = StringBuilder();
        if (insideData?.parentWord != null && insideData?.parentWord!!.isNotEmpty()) {
            sb.append("[").append(insideData?.parentWord).append("] ");
        }
        sb.append(getWord())
        return sb.toString();
    }

    fun getDefText(showType: Int): String? {
        var text: String? = null
        if (insideData != null) {
            val rank = insideData!!.pos
            val chDef = insideData!!.chdef
            val db_def = insideData!!.def
            val sb = StringBuilder()
            if (!rank.isNullOrEmpty()) sb.append(rank)
            // With pos "n.", chdef "苹果" and def "apple", showType 0 gives "n.苹果apple ", 1 gives
            // "n.苹果 " and 2 gives "n.apple ".
            when (showType) {
                // Both definitions are joined with no separator between them, and a trailing space
                // is always added.
                0 -> {
                    if (!chDef.isNullOrEmpty())
                        sb.append(chDef)
                    if (!db_def.isNullOrEmpty())
                        sb.append(db_def)
                    sb.append(" ")
                }
                // Prefers chdef and falls back to def, adding a space only when one of them was
                // used.
                1 -> {
                    if (!chDef.isNullOrEmpty())
                        sb.append(chDef).append(" ")
                    else if (!db_def.isNullOrEmpty())
                        sb.append(db_def).append(" ")
                }
                // The mirror of case 1: def first, then chdef.
                2 -> {
                    if (!db_def.isNullOrEmpty())
                        sb.append(db_def).append(" ")
                    else if (!chDef.isNullOrEmpty())
                        sb.append(chDef).append(" ")
                }
            }
            // Any other showType skips the when, leaving only pos, or "" if pos is empty.
            text = sb.toString()
        }
        return text
    }

    companion object {

        /**
         * 默认词类型
         */
        const val SUGG_TYPE_DEFAULT = 0

        /**
         * 联想提示词类型
         */
        const val SUGG_TYPE_ASSIST = 1

        /**
         * 词头查词类型
         */
        const val SUGG_TYPE_HEAD = 2

        /**
         * 全文搜索标志
         */
        const val SUGG_TYPE_FULLSEARCH = 3

        /**
         * 引用扩展标志
         */
        const val SUGG_TYPE_REFREN = 4

        /**
         * 热词
         */
        const val SUGG_TYPE_PWORD = 5
    }
}
