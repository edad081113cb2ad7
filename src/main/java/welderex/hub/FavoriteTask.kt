package welderex.hub

import com.welderex.ciku.DaoAppHdb

/**
 * 切换到新词后，通知词库引擎按当前收藏状态重绘收藏按钮（anid 0、状态 0）
 */
class FavoriteTask(private val uwid: Int) : Runnable {
    override fun run() {
        DaoAppHdb.sendEvent(uwid, 0, 0)
    }
}
