package welderex.hub

import cn.telleto.android.digitize.pojo.OffLinePackageInfo

/**
 * 活动/价格页资源缓存：按 dtype 分组，配置（带 md5）存在键 "config"，页面文件按文件名存放；
 * 读取见 PageCacheStore。
 */
object ResourceCache {
    @JvmStatic
    fun saveConfig(dtype: String, md5: String, json: String?) =
        AppResourceStore.Companion.saveResourceString(dtype, "config", json, md5)

    @JvmStatic
    fun saveFile(dtype: String, name: String, data: ByteArray?) =
        AppResourceStore.Companion.saveResource2(dtype, name, null, data)

    /** 离线资源包信息写库（同 HtmlInjector.updateOfflinePackageInfo） */
    @JvmStatic
    fun updateResPackages(list: List<OffLinePackageInfo>?) = HtmlInjector.updateOfflinePackageInfo(list)
}
