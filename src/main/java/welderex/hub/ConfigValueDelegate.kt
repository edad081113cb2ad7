package welderex.hub

/** 按类型、key 读写的配置值委托，同 PreferenceDelegate(type, key, defaultValue) */
typealias ConfigValueDelegate<T> = PreferenceDelegate<T>
