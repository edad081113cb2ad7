package welderex.hub

/** 请求进度回调 */
typealias RequestProgressListener = com.welderex.request.listener.WelderexRequestProgressListener
