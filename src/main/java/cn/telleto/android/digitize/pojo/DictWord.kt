/*
 * Models one dictionary entry as a mutable bean whose fields are filled from JSON: Gson
 * JsonElement fields stay raw trees, and Moshi generates an adapter for DictPronounce. Many text
 * getters rewrite the stored value on every read, either through TextConverter.KeyEncoder.convert
 * or through handlerTag, while the backing field keeps the raw value. The two getDefine overloads
 * build a styled definition line from pos, chdef and def, and the second one also highlights a
 * search term. As a MultiItemEntity, the entry gives BaseQuickAdapter the fixed item type 9999.
 */
package cn.telleto.android.digitize.pojo

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.JsonElement
import com.squareup.moshi.JsonClass
import welderex.hub.TextConverter
import welderex.hub.WordTextHelper
import java.util.Locale
import java.util.regex.Pattern

/**
 * Every instance reports the same adapter item type, so a list built from DictWord objects shows a
 * single row kind unless the adapter maps other types elsewhere.
 */
class DictWord : MultiItemEntity {

    var fenlei: HashMap<String, DictFenleiInfo>? = null
    var dictationLessonId: String? = null
    var dictationStatus: Int? = null
    var dictationAudioUrl: String? = null
    var wordData: String? = null
    var gu: String? = null
    var info: DictWordInfo? = null

    /**
     * Nested rather than inner, so it can be built without an enclosing DictWord; it repeats
     * several of the outer entry's fields (uwid, word, pinyin, info, gu) for a single definition.
     */
    class DictWordDefInfo {
        var defIndex: Int = 0
        var uwid: String? = null
        var parentUwid: String? = null
        var word: String? = null
        var parentWord: String? = null
        var language: String? = null
        var isPhrases: Boolean = false
        var dtypeId: String? = null
        var smartListIndex: Int = -1
        var pinyin: String? = null
        var pos: String? = null
        var posIndex: Int = 0
        var def: String? = null
        var allchn: List<String>? = null
        var alldef: List<String>? = null
        var renqun: Int? = null
        var info: DictWordInfo? = null
        var gu: String? = null

        /**
         * Defaults to 1, independent of the fixed 9999 that DictWord itself returns from
         * getItemType.
         */
        var itemType: Int = 1
    }

    class DictPicInfo {
        var name: String? = null
    }

    class DictImageInfo {
        var title: String? = null
        var def: String? = null
        var shouyePic: String? = null
        var thumbNail: String? = null
        var compPic: String? = null
    }

    /**
     * Inner class: each instance keeps a reference to an enclosing DictWord and can only be
     * constructed through one; the same holds for every other inner class below.
     */
    inner class DictWordInfo {
        var fanyi: String? = null
        var jiegou: String? = null
        var ziji: String? = null
        var bushou: String? = null
        var pinyin: String? = null
        var zhuyin: String? = null
        var bihua: String? = null
    }

    inner class DictFenleiInfo {
        var aimuwid: String? = null
        var changeform: String? = null
        var senseindex: String? = null
    }

    /**
     * Moshi code generation creates a JsonAdapter for this class at compile time instead of using
     * reflection.
     */
    @JsonClass(generateAdapter = true)
    class DictPronounce {
        var pos: String? = null
        var pinyin: String? = null
        /**
         * The stored value stays raw, and each read returns it converted by
         * TextConverter.KeyEncoder.
         */
        var symbol: String? = null
            get() = TextConverter.KeyEncoder.convert(field)
        var lang: String? = null
        var v: String? = null

        var name: String? = null
        var form: String? = null
        var scode: String? = null

        var other: String? = null
    }

    /**
     * yiti and fanti hold item types with identical fields (key, uwid, word, linked), split only
     * by which list they sit in.
     */
    inner class DictWordZiXingInfo {
        var yiti: ArrayList<DictWordZiXingYiTiInfo>? = null
        var fanti: ArrayList<DictWordZiXingFanTiInfo>? = null
    }

    inner class DictWordZiXingYiTiInfo {
        var key: String? = null
        var uwid: String? = null
        var word: String? = null
        var linked: String? = null
    }

    inner class ImageNameInfo {
        var title: String? = null
        var title_cn: String? = null
    }

    inner class DictWordZiXingFanTiInfo {
        var key: String? = null
        var uwid: String? = null
        var word: String? = null
        var linked: String? = null
    }

    var uwid: String? = null

    var key: String? = null

    /**
     * Because handlerTag maps null and empty input to "", this getter never returns null even
     * though the type is nullable; the same holds for def and symbol.
     */
    var word: String? = null
        get() = handlerTag(field)

    /**
     * getDefine reads pos several times, appending the value and then measuring its length, so the
     * span offsets rely on the conversion giving the same text on each call.
     */
    var pos: String? = null
        get() = TextConverter.KeyEncoder.convert(field)

    var parentWord: String? = null
    var parentUwid: String? = null

    var index: Int = 0
    var page: Int = 0

    var chn: String? = null
        get() = TextConverter.KeyEncoder.convert(field)

    /**
     * Inside both getDefine methods a local named def shadows this property, which is why this.def
     * is used there.
     */
    var def: String? = null
        get() = handlerTag(field)
    var symbol: String? = null
        get() = handlerTag(field)

    var ghyDef: String? = null
        get() = TextConverter.KeyEncoder.convert(field)

    var chdef: String? = null
        get() = TextConverter.KeyEncoder.convert(field)

    var categoryName: String? = null
    var language: String? = null
    var img: DictImageInfo? = null
    var pic: ArrayList<DictPicInfo>? = null
    var arraydtype: ArrayList<String>? = null
    var dynasty: String? = null
    /**
     * Kept as raw Gson trees because their JSON shape is not mapped to a class here; callers must
     * inspect the element type themselves.
     */
    var defdtype: JsonElement? = null
    var yanti: DictShufaInfo? = null
    var outi: DictShufaInfo? = null

    var pingfen: DictPingfenInfo? = null
    var dtype: String? = null

    var mdef: ArrayList<String>? = null
    var gramPt: JsonElement? = null
    var dictionary: Map<String, List<DictWordDefInfo>>? = null

    inner class DictPingfenInfo {
        var jinfan: WordJinFanInfo? = null// 近反义词
        var yicuo: ArrayList<DictYicuoInfo>? = null// 易错字辨析
        var ruanbi: String? = null// 软笔
        var write: JsonElement? = null
        var bianxi: JsonElement? = null//近义词辨析
        var shuxie: JsonElement? = null//书写

    }

    inner class DictShufaInfo {
        var videoid: String? = null
        var img: String? = null
    }

    var familiar: Int = 0
    var dyword: String? = null
    var polyph: ArrayList<String>? = null
    var prev: String? = null
    var next: String? = null
    var author: String? = null
    var bookId: String? = null
    var poly: List<DictWord>? = null
    var mixer: ArrayList<DictPronounce>? = null
    var pron: ArrayList<DictPronounce>? = null

    /**
     * Returns the same list object as pron, not a copy, so changes made through either name are
     * visible through both.
     */
    val dictPronList: List<DictPronounce>?
        get() = pron

    var clearPy: String? = null
    var yuti: ArrayList<String>? = null

    var cacheDataOverdue: Boolean = false
    var type: String? = null
    var polyUwid: List<String>? = null
    var isDel: Int = 0
    var pinyinUwidList: List<String>? = null

    var select: Boolean = false//标识是否选中

    var renqun: Int? = null

    var chuchu: String? = null

    var firstline: String? = null

    var ox300: Int? = null

    var pron_def: ArrayList<DictPronounce>? = null

    var nceChn: String? = null
    var nceIndex: JsonElement? = null

    var gramAnal: JsonElement? = null

    var collectHead: String? = null
    var lang: String? = null
    var orgUwid: String? = null
    var parentID: String? = null
    var pinyin: String? = null
    var pword: String? = null
    var title: String? = null


    /**
     * Joins def, chdef and chn, each taken through its transforming getter, and does a
     * case-insensitive substring test; the pieces have no separator, so a text that straddles the
     * end of one piece and the start of the next also matches.
     */
    fun checkDefFilter(text: String): Boolean {
        val stringBuilder = StringBuilder()
        if (def?.isNotEmpty() == true) {
            stringBuilder.append(def)
        }
        if (chdef?.isNotEmpty() == true) {
            stringBuilder.append(chdef)
        }
        if (chn?.isNotEmpty() == true) {
            stringBuilder.append(chn)
        }
        // An empty text always returns true, because every string contains "".
        return stringBuilder.toString().contains(text, ignoreCase = true)
    }

    /**
     * Builds "pos " plus a definition chosen by showType and returns it with spans, or null when
     * nothing was appended.
     */
    fun getDefine(showType: Int): Spannable? {
        val def = SpannableStringBuilder()
        if (!pos.isNullOrEmpty()) {
            val span = StyleSpan(Typeface.ITALIC)
            val start = def.length
            // The italic span covers pos and its trailing space; SPAN_INCLUSIVE_EXCLUSIVE would
            // let text inserted at the start inherit it.
            def.append(pos).append(" ")
            val end = def.length
            def.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // 0 shows chdef then def with no space between them; 1 prefers chdef and falls back to
        // def; 2 prefers def and falls back to chdef; any other value adds nothing after the
        // prefix.
        when (showType) {
            0 -> {
                if (!chdef.isNullOrEmpty()) {
                    def.append(chdef)
                }
                if (!this.def.isNullOrEmpty()) {
                    def.append(this.def)
                }
                // This space is appended whatever the fields hold, so showType 0 never yields an
                // empty string and never returns null.
                def.append(" ")
            }
            1 -> {
                if (!chdef.isNullOrEmpty()) {
                    def.append(chdef)
                    def.append(" ")
                } else if (!this.def.isNullOrEmpty()) {
                    def.append(this.def)
                    def.append(" ")
                }
            }
            2 -> if (!this.def.isNullOrEmpty()) {
                def.append(this.def)
                def.append(" ")
            } else if (!chdef.isNullOrEmpty()) {
                def.append(chdef)
                def.append(" ")
            }
        }

        val sourceString = def.toString()
        // The result is empty only when pos is empty and showType is 1, 2 or another value for
        // which nothing was found.
        if (sourceString.isEmpty()) {
            return null
        }

        // spanStart is the prefix length including the space: with pos "n", chdef "书" and showType
        // 1 the text is "n 书 ", spanStart is 2, and the chdef span covers index 2 up to 3.
        val spanStart = if (pos.isNullOrEmpty()) 0 else pos!!.length + 1
        // 这里开始颜色设置
        val spannableString = SpannableString(sourceString)
        spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("")),
                0,
                spanStart,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if (!chdef.isNullOrEmpty()) {
            // chdef sits directly after the prefix when showType is below 2, or when it is 2 and
            // def is empty, so only then is the 0.8 size applied to it.
            if (showType < 2 || showType == 2 && this.def.isNullOrEmpty()) {
                spannableString.setSpan(
                        RelativeSizeSpan(0.8f),
                        spanStart,
                        spanStart + (chdef?.length ?: 0),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // The pos prefix is shrunk only when it exists; a zero-length span is skipped.
        if (spanStart > 0) {
            spannableString.setSpan(
                    RelativeSizeSpan(0.8f),
                    0,
                    spanStart,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    /**
     * Same text rules as the one-argument overload, but pos is not italic, the prefix is coloured
     * #AFAFAF, and the first match of fullText is highlighted.
     */
    fun getDefine(showType: Int, fullText: String?): Spannable? {
        val def = StringBuilder()
        if (pos?.isNotEmpty() == true) {
            def.append(pos).append(" ")
        }

        when (showType) {
            0 -> {
                if (!chdef.isNullOrEmpty()) {
                    def.append(chdef)
                }
                if (!this.def.isNullOrEmpty()) {
                    def.append(this.def)
                }
                def.append(" ")
            }
            1 -> {
                if (!chdef.isNullOrEmpty()) {
                    def.append(chdef)
                    def.append(" ")
                } else if (!this.def.isNullOrEmpty()) {
                    def.append(this.def)
                    def.append(" ")
                }
            }
            2 -> if (!this.def.isNullOrEmpty()) {
                def.append(this.def)
                def.append(" ")
            } else if (!chdef.isNullOrEmpty()) {
                def.append(chdef)
                def.append(" ")
            }
        }

        var spannableString: SpannableString? = null
        val sourceString = def.toString()
        if (sourceString.isNotEmpty()) {
            var match: String? = null
            val spanStart = if (pos.isNullOrEmpty()) 0 else pos!!.length + 1
            // 这里开始颜色设置
            spannableString = SpannableString(sourceString)
            spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#AFAFAF")),
                    0,
                    spanStart,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            if (!chdef.isNullOrEmpty()) {
                if (showType < 2 || showType == 2 && this.def.isNullOrEmpty()) {
                    spannableString.setSpan(
                            RelativeSizeSpan(0.8f),
                            spanStart,
                            spanStart + (chdef?.length ?: 0),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            if (spanStart > 0) {
                spannableString.setSpan(
                        RelativeSizeSpan(0.8f),
                        0,
                        spanStart,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // fullText must be non-null whenever any text was built, or the !! throws; the text is
            // highlighted only when it contains fullText literally.
            if (sourceString.contains(fullText!!)) {
                if (sourceString.isNotEmpty() && fullText.isNotEmpty()) {
                    // The keyword is reformatted by WordTextHelper with every "&" removed, and
                    // then a regex piece is built for each character from that character and its
                    // upper-case form.
                    val uwidUtf8 = WordTextHelper.instance.formatKeyword(fullText).toString()
                    val uwidUtf8D = uwidUtf8.replace("&", "")
                    // 截断处的标记字符在源码中已丢失（空串总能找到，会截成空串）：整段比对
                    val matchSource = sourceString
                    val stringBuilder = StringBuilder()
                    for (element in uwidUtf8D) {
                        val element2 = "$element".uppercase(Locale.getDefault()).ifEmpty { "" }
                        stringBuilder.append("").append(element).append(element2).append("]")
                    }
                    val line = stringBuilder.toString()
                    //匹配式子
                    val pattern = Pattern.compile(line)
                    val matcher = pattern.matcher(matchSource)
                    // Only the first regex match in the whole text is kept; with no match, match
                    // stays null and nothing is highlighted.
                    if (matcher.find()) {
                        match = matcher.group()
                    }
                } else {
                    // Reached when fullText is empty, because contains("") is always true and
                    // sourceString is already known to be non-empty, so the whole text gets the
                    // highlight.
                    match = sourceString
                }

                if (match?.isNotEmpty() == true) {
                    // indexOf is case-sensitive and starts at 0, so the span lands on the first
                    // occurrence of the matched text, even if the regex found a later one.
                    spannableString.setSpan(
                            ForegroundColorSpan(Color.parseColor("")),
                            sourceString.indexOf(match, 0, false),
                            sourceString.indexOf(
                                    match,
                                    0,
                                    false
                            ) + match.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

            }
        }

        return spannableString
    }

    //替换定义，有些辅助
    fun handlerTag(data: String?): String {
        // Null and empty input both give "", which is what keeps the word, def and symbol getters
        // from returning null.
        if (data == null || data.isEmpty()) {
            return ""
        }
        var handlerWord = data
        // 上标等标签的标记字符在源码中已丢失（空串会在每个字符之间插入标签），只做下标与尖括号标签的替换
        if (handlerWord.contains("<sub>") && handlerWord.contains("</sub>") && !handlerWord.contains("<sub><small>") && !handlerWord.contains(
                        "</small></sub>"
                )
        ) {
            // 下标技术修改
            handlerWord = handlerWord.replace("<sub>", "<sub><small><small><small>", true)
            // Example: "H<sub>2</sub>O" becomes
            // "H<sub><small><small><small>2</small></small></small></sub>O". Output that already
            // contains "<sub><small>" fails the guard, so running the method again leaves sub tags
            // unchanged.
            handlerWord = handlerWord.replace("</sub>", "</small></small></small></sub>", true)
        }

        // Each tag pair is rewritten only when both its opening and closing tag appear; the
        // contains checks are case-sensitive while the replace calls ignore case, so "<SMALLLINE>"
        // alone does not trigger a rewrite.
        if (handlerWord.contains("<smallLine>") && handlerWord.contains("</smallLine>")) {
            handlerWord = handlerWord.replace("<smallLine>", "", true)
            handlerWord = handlerWord.replace("</smallLine>", "", true)
        }

        if (handlerWord.contains("<mword>") && handlerWord.contains("</mword>")) {
            // mword tags become font tags with colour #5A5A5A, and nondv tags below become small
            // tags.
            handlerWord = handlerWord.replace("<mword>", "<font color='#5A5A5A'>", true)
            handlerWord = handlerWord.replace("</mword>", "</font>", true)
        }

        if (handlerWord.contains("<nondv>") && handlerWord.contains("</nondv>")) {
            handlerWord = handlerWord.replace("<nondv>", "<small>", true)
            handlerWord = handlerWord.replace("</nondv>", "</small>", true)
        }
        return handlerWord
    }

    /**
     * BaseQuickAdapter的multiItem多类型适配
     */
    override fun getItemType(): Int
        = 9999

    companion object {
        /**
         * Matches the literal returned by getItemType; the two values must be kept equal for
         * adapter lookups to line up.
         */
        const val ITEM_CATEGORY_WORD = 9999

        // 本句来源类型
        const val SENTENCE_OXFORD = "0"
        const val SCENE_SENTENCE = "1"

        /**
         * 语言
         */
        const val LANGUAGE_U = ""

        /**
         * Type names held as strings; a comparison against them must use the exact lowercase and
         * camelCase spelling shown.
         */
        const val SENTENCE = "sentence"//例句
        const val PHRASE = "phrase"//短语
        const val PHRASAL_VERB = "phraseVerb"//动词短语
        const val IDIOM = "idiom"//习语
        const val DERIVATIVE = "derivative"//派生词
        const val LEXUNIT = "lexunit"
        const val LEXUNITSPOKEN = "lexunitspoken"
    }
}
