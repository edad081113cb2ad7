/*
 * Holds one mastered sub-item row for a multi-type list; which layout the row uses comes from
 * viewType, which defaults to the data row.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 当前需求下已掌握的子项
 */
class ReviewCategoryChildBean : MultiItemEntity {

    var indexkey: String? = null
    var indexParentkey: String? = null
    var title: String? = null
    var count = 0
    var limit = 0
    var limitReview = 0
    var units: List<String>? = null
    var unitData: String? = null
    var viewType = ITEM_TYPE_DATA
    var order = 0

    /**
     * 是不是全部掌握了
     */
    var allFinish = false

    /**
     * Reports viewType, so assigning ITEM_TYPE_HEADER or ITEM_TYPE_MORE before the row is shown
     * switches its layout.
     */
    override fun getItemType(): Int
        = viewType

    companion object {
        const val ITEM_TYPE_DATA = 100

        const val ITEM_TYPE_HEADER = 101

        const val ITEM_TYPE_MORE = 102
    }

    /**
     * Leaves out indexParentkey, viewType and allFinish.
     */
    override fun toString(): String {
        return "ReviewCategoryChildBean(indexkey=$indexkey, title=$title, count=$count, limit=$limit, limitReview=$limitReview, units=$units, unitData=$unitData, order=$order)"
    }
}
