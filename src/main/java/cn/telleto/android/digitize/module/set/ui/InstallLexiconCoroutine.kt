/*
 * Installs a downloaded lexicon in two steps. The archive is first decompressed on the IO
 * dispatcher, then a LexiconInstallRunnable carrying that result is posted to the UI thread.
 */
package cn.telleto.android.digitize.module.set.ui

import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi
import cn.telleto.android.digitize.module.base.LexiconDownloadViewModel
import welderex.hub.LexiconInstallRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InstallLexiconCoroutine(val activity:OffLineCikuDownLoadActivity, private val downloadUrl:String) {
    suspend fun install():Boolean {
        val ret = withContext(Dispatchers.IO) {
            DecompressLexiconCoroutine(activity, downloadUrl).decompress()
        }

        val installAction = LexiconInstallRunnable(ret, activity, downloadUrl)
        activity.runOnUiThread(installAction)
        WelderexLogApi.error(activity.TAG, "installAction:return True")
        // The caller always gets true, even when decompression failed; the real outcome travels
        // only inside the runnable.
        return true
    }

    class DecompressLexiconCoroutine(private val activity:OffLineCikuDownLoadActivity, val downloadUrl: String) {
        fun decompress():Boolean {
            activity.getPresenter()
            val url = downloadUrl
            val filePath = url.substring(url.lastIndexOf("/") + 1)
            // Only the last path segment is kept, and ".adgz" is stripped before ".dgz", so
            // ".../abc.adgz" gives "abc". In the other order it would leave "abc.a".
            val fileName: String = filePath.replace(".adgz", "").replace(".dgz", "")
            WelderexLogApi.error(LexiconDownloadViewModel.TAG, "installAdgzAfterDownloadFinish:" + url)
            return WelderexAppLexiconApi.decompressLexicon(false, null, fileName, true, true)
        }
    }
}
