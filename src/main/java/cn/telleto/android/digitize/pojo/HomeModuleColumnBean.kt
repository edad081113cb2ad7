/*
 * Wraps one home-screen column so that a multi-type list adapter can pick its row layout from
 * getItemType. The type comes from categoryname, columnInfo's dtype and category.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModuleIntroInfo

import com.chad.library.adapter.base.entity.MultiItemEntity

class HomeModuleColumnBean() : MultiItemEntity {
    var category: Int? = null
    var categoryname: String? = null
    var info: List<HomeModuleIntroInfo>? = null
    var columnInfo: HomeModuleIntroInfo? = null
    var memorizeBean: HomeModuleMemorizeBean? = null
    var showTip = false

    // Special categories map to their own item types; all others use the category number.
    override fun getItemType(): Int {
        // For example, "memorize" gives 3, while "daily" with dtype "103" gives 113. "daily" with
        // any other dtype falls back to category, or 0 when category is null.
        val dtype = columnInfo?.dtype
        return (if (categoryname == "memorize") {
            3
        } else if (categoryname == "daily" && dtype == "103") {
            113
        } else {
            null
        }) ?: (category ?: 0)
    }

    override fun toString(): String {
        return categoryname + info + columnInfo + memorizeBean
    }

}
