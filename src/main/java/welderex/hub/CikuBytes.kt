package welderex.hub

import cn.telleto.android.digitize.module.base.BaseViewModel

/**
 * 按 key 读取词库（cikuType，如 ".ui_resources"）中的原始数据；词库不存在或无此 key 时为 null。
 */
fun BaseViewModel.getCikuBytesByKey(key: String?, cikuType: String, gtype: Int = 17204): ByteArray? {
    if (key.isNullOrEmpty()) return null
    return FontManager.getInstance().getDictionaryForDevice(gtype.toString(), cikuType, true)?.searchByKeyForBuffer2(key)
}
