package welderex.hub

/** 框架配置项委托，同 ConfigDelegate */
typealias CounterPref<T> = ConfigDelegate<T>
