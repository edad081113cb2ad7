/*
 * A top-level list entry (level 0, item type 4) that holds a category, a category name and a
 * title, can contain HomeModuleColumnBean children, and cannot be collapsed.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

class HomeModuleTitleBean : AbstractExpandableItem<HomeModuleColumnBean>(),
    MultiItemEntity {

    var category:Int?=null
    var categoryname:String? = null

    var title:String? = null

    override fun getItemType(): Int {
        return 4
    }

    override fun getLevel(): Int {
        return 0
    }

    // Title items always stay expanded.
    override fun setExpanded(expanded: Boolean) {
        super.setExpanded(true)
    }
}
