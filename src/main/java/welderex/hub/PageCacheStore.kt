package welderex.hub

/** 页面资源缓存（按 分组+键），存于 AppResourceStore 的资源表 */
object PageCacheStore {
    private val store get() = AppResourceStore.Companion

    @JvmStatic
    fun d(group: String, key: String): ByteArray? = store.loadResource(group, key)
    @JvmStatic
    fun loadBytes(group: String, key: String): ByteArray? = store.loadResource(group, key)
    @JvmStatic
    fun getBytes(group: String, key: String): ByteArray? = store.loadResource(group, key)

    /** 以文字保存 */
    @JvmStatic
    fun writeString(group: String, key: String, value: String?) = store.saveResourceString(group, key, value, null)

    @JvmStatic
    fun write(group: String, key: String, value: ByteArray?) = store.saveResource2(group, key, null, value)
}
