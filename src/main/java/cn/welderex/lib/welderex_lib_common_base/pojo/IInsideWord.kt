/*
 * Dictionary entry model for a word or character, used as a multi-type list item that reports
 * ITEM_CATEGORY_WORD as its item type. The display text fields word, def, pos, chn, chdef and
 * symbol, and also DictPronounce.symbol, pass their stored value through handlerTag on every read.
 * Callers therefore get HTML-ready text while the raw value stays in the backing field. Nested
 * classes hold per-definition entries, character details and pronunciations. DictWordInfo is an
 * inner class, so each instance needs an enclosing IInsideWord.
 */
package cn.welderex.lib.welderex_lib_common_base.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.JsonElement
import com.squareup.moshi.JsonClass

open class IInsideWord(
    open var uwid: String? = null,

    ) : MultiItemEntity {

    var key: String? = null
    var dictionary: Map<String, List<DictWordDefInfo>>? = null

    //类型 字/词
    var type: String? = null

    /**
     * The getter returns an empty string, never null, when the stored value is null or empty, even
     * though the type is nullable.
     */
    open var word: String? = null
        get() {
            return handlerTag(field)
        }
    var defdtype: JsonElement? = null
    open var def: String? = null
        get() {
            return handlerTag(field)
        }

    var info: DictWordInfo? = null

    //熟悉程度
    var familiar: Int = 0

    //主单词id
    var parentUwid: String? = null

    //主单词
    var parentWord: String? = null

    var language: String? = null

    var pos: String? = null
        get() {
            return handlerTag(field)
        }

    //拼音
    var pron: ArrayList<DictPronounce>? = null

    //支持的语言
    var lang: String? = null

    //汉字
    var chn: String? = null
        get() {
            return handlerTag(field)
        }
    var chdef: String? = null
        get() {
            return handlerTag(field)
        }

    //父id
    var parentID: String? = null

    //拼音
    var pinyin: String? = null

    //拼音符号
    var symbol: String? = null
        get() {
            return handlerTag(field)
        }

   //词根
    var collectHead:String?=null

   //错词本的标签
    var dtype:String?=null


    class DictWordDefInfo {
        var uwid: String? = null
        var parentUwid: String? = null
        var parentWord: String? = null
        var word: String? = null
        var language: String? = null
        var pos: String? = null
        var def: String? = null
        var renqun: Int? = null
        var allchn: List<String>? = null
        var alldef: List<String>? = null
        var dtypeId: String? = null
        var pinyin: String? = null
        var info: DictWordInfo? = null
        var posIndex: Int = 0
        var defIndex: Int = 0
        var smartListIndex: Int = -1
        var isPhrases: Boolean = false
        var gu: String? = null

    }

    inner class DictWordInfo {
        var jiegou: String? = null
        var bihua: String? = null
        var pinyin: String? = null
        var ziji: String? = null
        var bushou: String? = null
        var zhuyin: String? = null
        var fanyi: String? = null
    }

    /**
     * Moshi generates a JSON adapter for this class at build time.
     */
    @JsonClass(generateAdapter = true)
    class DictPronounce {
        var name: String? = null

        var symbol: String? = null
            get() {
                return handlerTag(field)
            }

        var other: String? = null
        var lang: String? = null
        var v: String? = null
        var form: String? = null
        var pos: String? = null
        var scode: String? = null
        var pinyin: String? = null

    }

    companion object {

        const val SENTENCE_OXFORD = "0"
        const val SCENE_SENTENCE = "1"
        const val LANGUAGE_U = "u"
        const val SENTENCE = "sentence" //例句
        const val IDIOM = "idiom" //短语例句
        const val LEXUNIT = "lexunit" //习语,惯用语
        const val DERIVATIVE = "derivative"
        const val LEXUNITSPOKEN = "lexunitspoken" //口语
        const val ITEM_CATEGORY_WORD = 9999
        const val PHRASAL_VERB = "phraseVerb"
        const val PHRASE = "phrase"


        /**
         * Rewrites custom markup tags into standard HTML tags, and returns "" for null or empty
         * input. Each tag pair is replaced only when both its opening and closing tags are
         * present. When that holds, every occurrence of the pair is replaced.
         */
        fun handlerTag(data: String?): String {
            if (data == null || data.isEmpty()) {
                return ""
            }
            var dataS = data
            // The <small> guard skips text that was already rewritten, so running handlerTag twice
            // does not stack the size tags. For example, "x<sup>2</sup>" becomes
            // "x<sup><small><small>2</small></small></sup>" on the first pass and then stays
            // unchanged.
            if (dataS.contains("<sup>") && dataS.contains("</sup>")
                && !dataS.contains("<sup><small>") && !dataS.contains("</small></sup>")
            ) {
                dataS = dataS.replace(
                    "<sup>",
                    "<sup><small><small>"
                )
                dataS = dataS.replace(
                    "</sup>",
                    "</small></small></sup>"
                )
            }
            // Subscripts get three nested <small> tags against two for superscripts, under the
            // same guard against text that was already rewritten.
            if (dataS.contains("<sub>") && dataS.contains("</sub>")
                && !dataS.contains("<sub><small>") && !dataS.contains("</small></sub>")
            ) {
                dataS = dataS.replace(
                    "<sub>",
                    "<sub><small><small><small>"
                )
                dataS = dataS.replace(
                    "</sub>",
                    "</small></small></small></sub>"
                )
            }
            // The em, em1 and em2 checks are independent, because "<em>" does not occur inside
            // "<em1>" or "<em2>". Each tag is therefore rewritten on its own.
            if (dataS.contains("<em>") && dataS.contains("</em>")) {
                dataS = dataS.replace("<em>", "<b>")
                dataS = dataS.replace("</em>", "</b>")
            }
            if (dataS.contains("<em1>") && dataS.contains("</em1>")) {
                dataS = dataS.replace("<em1>", "<b><big>")
                dataS = dataS.replace("</em1>", "</big></b>")
            }
            if (dataS.contains("<em2>") && dataS.contains("</em2>")) {
                dataS = dataS.replace("<em2>", "<b><small>")
                dataS = dataS.replace("</em2>", "</small></b>")
            }
            // Only the opening tag becomes a line break, and the closing tag is dropped.
            if (dataS.contains("<smallLine>") && dataS.contains("</smallLine>")) {
                dataS = dataS.replace("<smallLine>", "<br>")
                dataS = dataS.replace("</smallLine>", "")
            }
            // Text marked as mword is wrapped in a fixed font color.
            if (dataS.contains("<mword>") && dataS.contains("</mword>")) {
                dataS = dataS.replace("<mword>", "<font color='#5A5A5A'>")
                dataS = dataS.replace("</mword>", "</font>")
            }
            if (dataS.contains("<nondv>") && dataS.contains("</nondv>")) {
                dataS = dataS.replace("<nondv>", "<small>")
                dataS = dataS.replace("</nondv>", "</small>")
            }
            return dataS
        }
    }

    override fun getItemType(): Int
        = ITEM_CATEGORY_WORD

}
