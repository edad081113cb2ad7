package welderex.hub

/** 读取 AndroidManifest 的 meta-data（如 UMENG_CHANNEL 渠道），规则同 HubUtils.SystemConfigHelper */
object MetaDataReader {
    @JvmStatic
    fun getString(key: String): String? = HubUtils.SystemConfigHelper.getMetaDataString(key)
}
