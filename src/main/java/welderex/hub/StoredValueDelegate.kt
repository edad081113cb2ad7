package welderex.hub

/** 按键存取的本地配置值（框架配置 type 0），同 ConfigDelegate */
typealias StoredValueDelegate<T> = ConfigDelegate<T>

/** 按键存取的本地配置值（框架配置 type 0），同 ConfigDelegate */
typealias ValueStoreDelegate<T> = ConfigDelegate<T>
