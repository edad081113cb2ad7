package welderex.hub

/** 简单日志，同 LogUtil */
typealias LogUtils = LogUtil
