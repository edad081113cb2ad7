package welderex.hub

/** 框架配置项委托（key、默认值），同 ConfigFlag */
typealias AppIvParams<T> = ConfigFlag<T>
