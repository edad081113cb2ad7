package cn.telleto.android.digitize.repo.init

import welderex.hub.LoadingProgress

/**
 * 把词库解压进度 (index, total) 转给加载页：index 从 0 开始，转成已完成数量
 */
class LexiconProgressListener(private val listener: LoadingProgress.Listener?) : (Int, Int) -> Unit {
    override fun invoke(index: Int, total: Int) {
        listener?.onProgress(total, index + 1)
    }
}
