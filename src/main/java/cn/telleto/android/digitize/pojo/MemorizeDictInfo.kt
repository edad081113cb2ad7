/*
 * Holds one entry for a multi-item list adapter: its own and its parent's titles and subtitles,
 * word lists, counts, tips and whether it has been added. The item type lives in a nullable field
 * whose setter is exposed to Java as setItemType.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

class MemorizeDictInfo : MultiItemEntity {
    var added: Boolean = false
    var status: Int? = null
    var id: String? = null
    var taskLevel: Int? = null
    var title: String? = null
    var subtitle: String? = null
    @set:JvmName("setItemType")
    var itemTypeValue: Int? = null
    var parentId: String? = null
    var parentTitle: String? = null
    var parentSubtitle: String? = null

    var wordCount: Int = 0
    var list: ArrayList<String>? = null
    var count: Int? = null
    var desc: String? = null
    var txTips: String? = null
    var selectList: ArrayList<String>? = null

    /**
     * Falls back to ITEM_CATEGORY_MEMORIZE_LESSON, which is 100, when no type was set, so the
     * adapter never sees a null type.
     */
    override fun getItemType(): Int
        = itemTypeValue ?: ITEM_CATEGORY_MEMORIZE_LESSON

    companion object {
        const val ITEM_CATEGORY_MEMORIZE_LESSON = 100
    }
}
