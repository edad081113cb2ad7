package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 剪贴板历史的日期分组标题（itemType 1），modify_time 为当天零点毫秒
 */
class ClipBoardHeaderInfo(var modify_time: Long) : AbstractExpandableItem<ClipBoardHistoryInfo>(), MultiItemEntity {

    override fun getItemType(): Int = 1

    override fun getLevel(): Int = 0
}
