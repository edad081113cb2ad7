package welderex.hub

/** 框架配置（type 0）的键值存取，与 PreferenceDelegate(key, default) 读到的是同一份 */
object KeyHubRepo {
    fun putValue(key: String, value: Any?) = PreferenceDelegate.write(0, value, key)
}
