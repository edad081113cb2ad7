package welderex.hub

/** 以文本保存的配置数据（table_framework_kv_0000，type 与 key 对应） */
object DataCache {
    @JvmStatic
    fun save(type: Int, value: String?, key: String) = PreferenceDelegate.write(type, value, key)

    @JvmStatic
    fun read(type: Int, key: String): String? = KeyValueStorage.get(type, key)
}
