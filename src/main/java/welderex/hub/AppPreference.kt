package welderex.hub

/** 应用设置项委托（key、默认值）：存于共享偏好，与 PrefDelegate 读写同一处 */
fun <T> AppPreference(key: String, defaultValue: T) = ObservableState(key, defaultValue)

/** 应用配置项委托（type、key、默认值），即 ConfigDelegate */
fun <T> AppPreference(type: Int, key: String, defaultValue: T) = ConfigDelegate(type, key, defaultValue)
