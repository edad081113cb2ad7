package welderex.hub

/**
 * 应用资源缓存（table_app_resource_info，按 分组+键 存取），即 AppResourceStore 的入口。
 * 文字按 UTF-8 字节保存；超过 2M 的内容不保存。
 */
object ListMerger {
    @JvmField
    val instance = ListMerger

    private val store get() = AppResourceStore.Companion

    fun getResource(group: String, key: String): ByteArray? = store.loadResource(group, key)
    fun readData(group: String, key: String): ByteArray? = store.loadResource(group, key)

    fun saveResource(group: String, key: String, value: ByteArray?) = store.saveResource2(group, key, null, value)
    fun saveData(group: String, key: String, value: ByteArray?) = store.saveResource2(group, key, null, value)
    fun save(group: String, key: String, value: ByteArray?) = store.saveResource2(group, key, null, value)
    fun cacheBytes(group: String, key: String, value: ByteArray?) = store.saveResource2(group, key, null, value)

    fun saveResource(group: String, key: String, value: String?, md5: String?) = store.saveResourceString(group, key, value, md5)
    fun saveResourceString(group: String, key: String, value: String?, md5: String?) = store.saveResourceString(group, key, value, md5)
    fun saveValue(group: String, key: String, value: String?, md5: String?) = store.saveResourceString(group, key, value, md5)
    fun put(group: String, key: String, value: String?, md5: String?) = store.saveResourceString(group, key, value, md5)

    /** 按 keys 顺序取出 group 下各键的文字内容，缺失的跳过 */
    fun merge(keys: List<String>, group: String): ArrayList<String> {
        val result = ArrayList<String>()
        for (key in keys) {
            store.loadResource(group, key)?.let { result.add(String(it)) }
        }
        return result
    }
}
