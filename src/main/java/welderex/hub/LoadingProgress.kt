package welderex.hub

/** 初始化（词库解压等）的加载进度 */
object LoadingProgress {
    interface Listener {
        /** 已完成 currProgress 项，共 totalCount 项 */
        fun onProgress(totalCount: Int, currProgress: Int)
    }
}
