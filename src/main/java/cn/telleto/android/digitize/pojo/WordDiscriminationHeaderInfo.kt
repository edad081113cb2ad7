/*
 * Group header row of the discrimination list, holding WordDiscriminationInfo children and always
 * shown at level 0 with the header view type.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 辨析的列表数据结构 - 数据组/标题
 */
class WordDiscriminationHeaderInfo(var headText: String) :
    AbstractExpandableItem<WordDiscriminationInfo>(), MultiItemEntity {
    override fun getItemType(): Int = WordDiscriminationInfo.VIEW_TYPE_HEADER

    override fun getLevel(): Int = 0
}
