/*
 * Entry row of the discrimination list. The word, parentWord and title getters pass the stored
 * text through ClipboardTextRules on every read. unbox is split into exactly two parts, and
 * equality depends only on uwid.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import welderex.hub.ClipboardTextRules

/**
 * 辨析的列表数据结构 - 数据组条目
 */
data class WordDiscriminationInfo(
    var uwid: String,
) : MultiItemEntity {

    var word: String? = null
        get() = ClipboardTextRules.instance.convert(field)
    var parentWord: String? = null
        get() = ClipboardTextRules.instance.convert(field)
    var parentUwid: String? = null
    var dtype: String? = null
    var def: String? = null
    var img: DictWord.DictImageInfo? = null
    var head: BianxiWordInfo.BianxiHeadInfo? = null
    @SerializedName("title")
    var title: String? = null
        get() = ClipboardTextRules.instance.convert(field)
    var defSpannable: String? = null
    var chn: String? = null
    var und: String? = null
    var studyState: Boolean = false

    var modifyTime = 0L

    var type = 0
    var typeName: String? = null

    private var unbox: String? = null

    val unboxStrArr: List<String>
        get() {
            // If unbox is null, a new empty list is returned.
            val text = unbox ?: return ArrayList()
            // Example: "x<ch>y</ch>" becomes "x<ch>y" and then ["x", "y"]; any other number of
            // parts gives an empty list.
            val list = text.replace("</ch>", "").split("<ch>")
            return if (list.size == 2) list else ArrayList()
        }

    /**
     * VIEW_TYPE_HEADER is also returned by WordDiscriminationHeaderInfo, so both row kinds share
     * one set of view-type codes.
     */
    companion object {
        const val VIEW_TYPE_CONTENT = 102
        const val VIEW_TYPE_HEADER = 101
    }

    override fun getItemType(): Int = VIEW_TYPE_CONTENT

    /**
     * Replaces the data-class equality, which would compare only uwid anyway; the fields in the
     * class body are still ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WordDiscriminationInfo) return false

        if (uwid != other.uwid) return false

        return true
    }

    override fun hashCode(): Int = uwid.hashCode()
}
