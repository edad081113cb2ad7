package welderex.hub

/** 当前用户在某个域下保存的文本（KeyValueStore），没有时为空字符串 */
object LocalConfig {
    @JvmStatic
    fun read(domain: String, key: String): String = KeyValueStore.getCurrentUserValue(domain, key) ?: ""

    @JvmStatic
    fun write(domain: String, key: String, value: String) = KeyValueStore.putCurrentUserValue(domain, key, value)
}
