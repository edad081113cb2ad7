package welderex.hub

/** 应用配置项委托（type、key、默认值），即 ConfigDelegate */
typealias AppPreference<T> = ConfigDelegate<T>
