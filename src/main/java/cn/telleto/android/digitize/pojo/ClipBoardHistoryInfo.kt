package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 剪贴板/浏览历史记录行（itemType 0），modify_time 单位为秒
 */
class ClipBoardHistoryInfo : MultiItemEntity {
    var md5Key: String? = null
    var title: String? = null
    var url: String? = null
    var modify_time: Long = 0L

    override fun getItemType(): Int = 0
}
