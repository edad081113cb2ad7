/*
 * Models one word entry: five identity values come in through the constructor, and the flat text
 * fields, raw Gson JSON payloads and nested head/body/detail objects are set afterwards. The
 * helpers read display text out of the raw JSON: getHeadInfo takes the head of the first body
 * entry, getInnerPContent walks h down to one definition string, and getInnerPoemString flattens
 * content into a line. equals and hashCode compare by value over the same field set, which leaves
 * out detailsList.
 */
package cn.telleto.android.digitize.pojo

import com.google.gson.JsonElement
import com.squareup.moshi.JsonClass

/**
 * Only word is mutable among the constructor values; pos, uwid, parentWord and parentUwid are
 * fixed once the object is built.
 */
class BianxiWordInfo(val pos: String? = null, val uwid: String? = null,
                     val parentWord: String? = null, val parentUwid: String? = null,
                     var word: String? = null
) {
    
    var wordb: String? = null
    
    /**
     * getInnerPContent expects an array here whose first element is an object with a "p" array,
     * whose own first element is an object holding "def".
     */
    var h: JsonElement? = null
    
    /**
     * getInnerPoemString turns each string primitive into its text and each object into its "word"
     * member.
     */
    var content: List<JsonElement>? = null
    
    var author: String? = null
    var chuchu: String? = null
    var collectHead: String? = null
    
    var head: BianxiHeadInfo? = null
    var body: List<BianxiBodyInfo>? = null
    
    /**
     * Defaults to 0 and is part of equals and hashCode.
     */
    var level: Int = 0
    
    var chn: String? = null    
    var chnBackup: String? = null                
    var title: String? = null    
    var pinyin: String? = null    
    var def: String? = null
    var key: String? = null
    var dtype: String? = null
    
    var pron: ArrayList<DictWord.DictPronounce>? = null
    var name: String? = null
    var dynasty: String? = null
    var sentence: String? = null
    var audio: String? = null
    var fullData: String? = null
    
    
    var parentPron: List<DictWord.DictPronounce>? = null           
    var laiyuan: String? = null
    var parentPinyin: String? = null
    var flag: String? = null
    var symbol: String? = null

    var detailsList: List<BianxiDetailInfo>? = null        
    
    var language: String? = null
    
    class BianxiDetailInfo {
        var uwid: String? = null
        var word: String? = null
    }
    
    /**
     * Being inner, each body entry keeps a reference to its enclosing BianxiWordInfo, so one can
     * only be created through an outer instance.
     */
    inner class BianxiBodyInfo {
        /**
         * None of the nested classes overrides equals, so the outer equals compares head objects
         * and body elements by reference.
         */
        var head: BianxiHeadInfo? = null
        var sense: JsonElement? = null
    }
    
    /**
     * Only this nested class gets a generated Moshi adapter.
     */
    @JsonClass(generateAdapter = true)
    class BianxiHeadInfo {
        var chn: String? = null
        var pinyin: String? = null
        var def: String? = null
        var pos: String? = null
        var pron: List<DictWord.DictPronounce>? = null
        var word: String? = null
    }
    
    /**
     * Null when body is null or an empty list.
     */
    fun getHeadInfo() : BianxiHeadInfo? {
        return this.body?.firstOrNull()?.head
    }
    
    /**
     * A null h or a missing "p" or "def" key yields null. A wrong shape makes the Gson
     * as-accessors throw, and so does an empty array through get(0) or a JSON null "def" through
     * asString; all of these return "" instead. Example: h = [{"p":[]}] returns "".
     */
    fun getInnerPContent(): String? = try {
        h?.asJsonArray?.get(0)?.asJsonObject?.get("p")?.asJsonArray?.get(0)?.asJsonObject?.get("def")?.asString
    } catch (e : Exception) { "" }
    
    /**
     * A null content gives null. An object without "word" adds an empty piece, so ["a",
     * {"word":"b"}, {}] becomes "a b ". A nested array or JSON null element makes asJsonObject
     * throw, and the whole result is "".
     */
    fun getInnerPoemString(): String? = try {
        this.content?.joinToString(" ") { if(it.isJsonPrimitive) it.asString else it.asJsonObject?.get("word")?.asString ?: "" }
    } catch (e : Exception) { "" }

    /**
     * Each field is checked in turn, and the first one that differs returns false. The pron lists
     * are compared through List.equals, so an ArrayList and another List with equal elements
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BianxiWordInfo) return false

        if (pos != other.pos) return false
        if (uwid != other.uwid) return false
        if (parentWord != other.parentWord) return false
        if (parentUwid != other.parentUwid) return false
        if (word != other.word) return false
        if (wordb != other.wordb) return false
        if (h != other.h) return false
        if (content != other.content) return false
        if (author != other.author) return false
        if (chuchu != other.chuchu) return false
        if (collectHead != other.collectHead) return false
        if (head != other.head) return false
        if (body != other.body) return false
        if (level != other.level) return false
        if (chn != other.chn) return false
        if (chnBackup != other.chnBackup) return false
        if (title != other.title) return false
        if (pinyin != other.pinyin) return false
        if (def != other.def) return false
        if (key != other.key) return false
        if (dtype != other.dtype) return false
        if (parentPron != other.parentPron) return false
        if (laiyuan != other.laiyuan) return false
        if (parentPinyin != other.parentPinyin) return false
        if (flag != other.flag) return false
        if (symbol != other.symbol) return false
        if (language != other.language) return false
        if (pron != other.pron) return false
        if (name != other.name) return false
        if (dynasty != other.dynasty) return false
        if (sentence != other.sentence) return false
        if (audio != other.audio) return false
        if (fullData != other.fullData) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold over the same fields as equals, with null counted as 0.
     * Equal objects therefore hash the same.
     */
    override fun hashCode(): Int {
        var result = pos?.hashCode() ?: 0
        result = 31 * result + (uwid?.hashCode() ?: 0)
        result = 31 * result + (parentWord?.hashCode() ?: 0)
        result = 31 * result + (parentUwid?.hashCode() ?: 0)
        result = 31 * result + (word?.hashCode() ?: 0)
        result = 31 * result + (wordb?.hashCode() ?: 0)
        result = 31 * result + (h?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (chuchu?.hashCode() ?: 0)
        result = 31 * result + (collectHead?.hashCode() ?: 0)
        result = 31 * result + (head?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        // level is an Int, so it is added directly without a null check.
        result = 31 * result + level
        result = 31 * result + (chn?.hashCode() ?: 0)
        result = 31 * result + (chnBackup?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (pinyin?.hashCode() ?: 0)
        result = 31 * result + (def?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (dtype?.hashCode() ?: 0)
        result = 31 * result + (parentPron?.hashCode() ?: 0)
        result = 31 * result + (laiyuan?.hashCode() ?: 0)
        result = 31 * result + (parentPinyin?.hashCode() ?: 0)
        result = 31 * result + (flag?.hashCode() ?: 0)
        result = 31 * result + (symbol?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (pron?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (dynasty?.hashCode() ?: 0)
        result = 31 * result + (sentence?.hashCode() ?: 0)
        result = 31 * result + (audio?.hashCode() ?: 0)
        result = 31 * result + (fullData?.hashCode() ?: 0)
        return result
    }
}
