package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 每日一词列表中的词条行（标题行为 WordOfDayHeaderInfo）
 */
class WordOfDayInfo : MultiItemEntity {
    var uwid: String? = null
    var word: String? = null
    var date: String? = null

    override fun getItemType(): Int = 258
}
