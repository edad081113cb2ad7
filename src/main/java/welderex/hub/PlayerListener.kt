package welderex.hub

//播放器控制监听器
interface PlayerListener {
    //播放开始
    fun onStart()

    //加载开始
    fun onLoadingBegin()

    //加载结束
    fun onLoadingEnd()

    //加载进度
    fun onLoadingProgress(percent: Int)

    // 缓冲进度
    fun onBufferingUpdate(percent: Int)

    // 准备完成
    fun onPrepared()

    // 播放完成
    fun onCompletion()

    // 跳转完成
    fun onSeekComplete()

    // 播放出错
    fun onError()
}
