/*
 * Deserialized content record in which Gson maps mulu to categorys, and id and subtitle to the
 * child key and name. muluMenuList turns it into a two-level expandable menu. Each category
 * becomes a level-0 FuluMenuItem, and that item's children are the category's FuluChildItem
 * entries.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class FuluContentInfo(
    val id: String,
    val chtitle: String?,
    val title: String
) {

    var list: MutableList<String>? = null
        private set

    @SerializedName("mulu")
    var categorys: MutableList<FuluCategory>? = null
        private set

    // Built lazily from categorys, keyed by the entry of list at the same position
    var muluMenuList: MutableList<MultiItemEntity>? = null
        get() = if (field == null || field!!.isEmpty()) {
            field = mutableListOf()
            categorys?.forEachIndexed { i, category ->
                field!!.add(
                    FuluMenuItem().apply {
                        name = category.title
                        // Position i in categorys uses position i in list. If list is null, key
                        // stays null. If list is shorter than categorys, get throws
                        // IndexOutOfBoundsException.
                        key = list?.get(i)
                        setSubItems(category.sense)
                    }
                )
            }
            field
        } else field

    var content: MutableList<JsonElement>? = null
        private set

    var h: FuluImageItem? = null

    var preface: String? = null
        private set

    var column: String? = null

    var notAlphabet: Int? = null

    companion object {
        const val ITEM_TYPE_MENU = 0
        const val ITEM_TYPE_CHILD = 1
    }

    inner class FuluCategory {
        var title: String? = null
            private set
        var sense: MutableList<FuluChildItem>? = null
            private set
    }

    /**
     * Level-0 header row of the expandable menu, with FuluChildItem entries as its children.
     */
    inner class FuluMenuItem : AbstractExpandableItem<FuluChildItem>(), MultiItemEntity {

        var key: String? = null

        var name: String? = null

        var hasStudy: Boolean = false

        override fun getItemType() = ITEM_TYPE_MENU

        override fun getLevel() = 0
    }

    /**
     * Child row of the menu, reported as ITEM_TYPE_CHILD.
     */
    class FuluChildItem : MultiItemEntity {
        var uwid: String? = null

        @SerializedName("id")
        var key: String? = null

        @SerializedName("subtitle")
        var name: String? = null

        var hasStudy: Boolean = false

        var num = 0

        override fun getItemType() = ITEM_TYPE_CHILD
    }

    inner class FuluImageItem{
        var img: MutableList<JsonElement>? = null
            private set
    }
}
