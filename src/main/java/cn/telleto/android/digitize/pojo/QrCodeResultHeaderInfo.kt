package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 扫码结果中的字母分组标题（itemType 1），子项为 QrCodeResultBodyInfo
 */
class QrCodeResultHeaderInfo : AbstractExpandableItem<QrCodeResultBodyInfo>(), MultiItemEntity {
    var key: String? = null

    override fun getItemType(): Int = 1

    override fun getLevel(): Int = 0
}
