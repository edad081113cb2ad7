package welderex.hub

/** 请求头（okhttp Headers） */
typealias RequestHeaders = okhttp3.Headers
