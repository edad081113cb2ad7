/*
 * Header row for an expandable list adapter, grouping WordOfDayInfo children under one title at
 * level zero with fixed item type 257.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

class WordOfDayHeaderInfo(headText: String) : AbstractExpandableItem<WordOfDayInfo>(), MultiItemEntity {
    var headText: String = headText

    override fun getItemType(): Int {
        return 257
    }

    override fun getLevel(): Int {
        return 0
    }


}
