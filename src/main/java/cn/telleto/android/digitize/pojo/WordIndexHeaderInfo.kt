package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 单词索引中的单元标题，子项为 WordIndexInfo
 */
class WordIndexHeaderInfo : AbstractExpandableItem<WordIndexInfo>(), MultiItemEntity {
    var name: String? = null
    // 单元下的单词数
    var childCount: Int = 0

    override fun getItemType(): Int = WordIndexInfo.INDEX_VIEW_HEADER

    override fun getLevel(): Int = 0
}
