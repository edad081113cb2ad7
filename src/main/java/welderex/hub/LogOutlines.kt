package welderex.hub

/** 拼接式调试日志，同 LogFormat */
typealias LogOutlines = LogFormat
