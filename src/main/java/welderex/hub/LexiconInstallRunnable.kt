package welderex.hub

import cn.telleto.android.digitize.module.set.ui.OffLineCikuDownLoadActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

/** 词库包解压后回到主线程：成功按下载完成处理（行状态与 localver），失败标记该行可重新下载 */
class LexiconInstallRunnable(
    private val installed: Boolean,
    private val activity: OffLineCikuDownLoadActivity,
    private val downloadUrl: String
) : Runnable {
    override fun run() {
        if (installed) {
            activity.onComplete(downloadUrl)
        } else {
            activity.onFailed(downloadUrl, activity.getString(R.string.ciku_install_fail))
        }
    }
}
