/*
 * Starts lexicon downloads and reports their progress and results to a DownloadListener, keeping
 * one coroutine Job per package name. startDownload stores the listener, checks the network, then
 * passes the download through checkNetworkThenDownload. With showTip false, that method runs the
 * download at once. The inner DownloadReceiver turns download broadcasts into calls on the same
 * listener field, so the listener set most recently receives callbacks from both paths. A
 * companion helper asks CikuDownloadManager whether a package and type pair is queued or running.
 */
package cn.telleto.android.digitize.module.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.CikuDownloadManager
import welderex.hub.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LexiconDownloadViewModel : BaseViewModel() {
  /**
   * Keyed by package name, so each package has at most one tracked Job.
   */
  internal val jobs = mutableMapOf<String, Job>()
  var downloadReceiver: DownloadReceiver? = null

  /**
   * With no network, the listener gets downloadKey and the no_network message, and no Job is
   * launched.
   */
  fun startDownload(context: Context, packageName: String, downloadKey: String, listener: DownloadListener, downProgressInitJson: String?, saveDir: String?) {
    this.listener = listener
    if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.application)) {
      listener.onFailed(downloadKey, BaseApplication.application.getString(R.string.no_network))
      return
    }
    // showTip is false, so the Wi-Fi dialog never appears on this path and the block runs
    // immediately.
    checkNetworkThenDownload(context, false) {
      // A second start for the same package cancels the earlier Job before storing the new one.
      jobs[packageName]?.cancel()
      jobs[packageName] = viewModelScope.launch {
        // Lexicons already on the device count as downloaded
        var result = if (WelderexAppLexiconApi.isLexiconHasDownload(packageName, true)) true else {
          // Runs on the IO dispatcher. The Boolean it returns decides whether onFailed or
          // onComplete is called.
          withContext(Dispatchers.IO) { WelderexAppRequestApi.startDownload(downloadKey, packageName, true, true, downProgressInitJson, saveDir) }
        }
        if (!result) {
          (context as? BaseActivity)?.runOnUiThread(Runnable {
            listener.onFailed(downloadKey, context.getString(R.string.ciku_down_erro))
          })
        } else {
          (context as? BaseActivity)?.runOnUiThread(Runnable { listener.onComplete(downloadKey) })
        }
      }
    }
  }

  /**
   * Shared by startDownload and DownloadReceiver, and replaced on every startDownload call.
   */
  internal var listener: DownloadListener? = null

  inner class DownloadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      if (intent.action == "cn.dict.android.pro.download_ciku") {
        // A missing extra defaults to -1. That value matches no branch below, so no listener call
        // is made.
        val downloadStat = intent.getIntExtra("download_action_stat", -1)
        val downloadProgress = intent.getIntExtra("download_action_progress", -1)
        val packageName = intent.getStringExtra("download_action_package")
        // 0 means start, 1 complete and 2 progress. 4 is a network failure, 5 a storage failure,
        // and 3, 6 and 10 all give the generic download error. For example, stat 2 with progress
        // 40 calls onProgress(40, packageName).
        when (downloadStat) {
          1 -> {
            WelderexLogApi.error(TAG, "onDownloadComplete()")
            listener?.onComplete(packageName)
          }

          0 -> {
            WelderexLogApi.error(TAG, "onDownloadStart()")
            listener?.onDownloadStart(packageName)
          }

          2 -> {
            WelderexLogApi.error(TAG, "onDownloadProgressUpdate() progress: $downloadProgress")
            listener?.onProgress(downloadProgress, packageName)
          }

          4 -> {
            WelderexLogApi.error(TAG, "onDownloadFailed(DOWNLOAD_FAIL_NETWORK)")
            if (listener != null) {
              listener?.onFailed(packageName, context.getString(R.string.no_network))
            }

          }

          3 -> {
            WelderexLogApi.error(TAG, "onDownloadFailed(DOWNLOAD_FAIL_CHECK)")
            if (listener != null) {
              listener?.onFailed(packageName, context.getString(R.string.ciku_down_erro))
            }

          }

          5 -> {
            WelderexLogApi.error(TAG, "onDownloadFailed(DOWNLOAD_FAIL_STORE)")
            if (listener != null) {
              listener?.onFailed(packageName, context.getString(R.string.download_fail_store))
            }

          }

          10 -> {
            WelderexLogApi.error(TAG, "onDownloadFailed(DOWNLOAD_FAIL_INSTALL)")
            if (listener != null) {
              listener?.onFailed(packageName, context.getString(R.string.ciku_down_erro))
            }
          }

          6 -> {
            WelderexLogApi.error(TAG, "onDownloadFailed(DOWNLOAD_FAIL_UNCHECK)")
            if (listener != null) {
              listener?.onFailed(packageName, context.getString(R.string.ciku_down_erro))
            }
          }

        }
      }
    }
  }

  /**
   * With no network, the failure is reported under the fixed key "eng.traineddata", not under the
   * caller's download key.
   */
  fun checkNetworkThenDownload(context: Context?, showTip: Boolean, block: (() -> Unit)?) {
    //无网络
    if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.application)) {
      listener?.onFailed("eng.traineddata", BaseApplication.application.getString(R.string.no_network))
      return
    }

    //移动网络
    if (!WelderexAppRequestApi.isWifiAvailable(BaseApplication.application) && showTip) {
      // On mobile data with showTip set, the dialog is shown on the Main dispatcher, and block
      // runs only when the user confirms.
      viewModelScope.launch(Dispatchers.Main) {
        DialogHelper.showCommonDialogTwoTexts(context, R.string.title_prompt, R.string.ciku_wifi_tip, R.string.title_confirm, sureFunction = { dialog ->
          block?.invoke()
          dialog?.dismiss()
        })
      }
    } else {
      // On this branch block must be non-null, or the !! operator throws a NullPointerException.
      block!!.invoke()
    }
  }

  companion object {
    /**
     * Computed once, on first use, from the class's simple name.
     */
    internal val TAG by lazy { LexiconDownloadViewModel::class.java.simpleName }

    @Deprecated("换成CDN直接下载")
    @JvmStatic
    fun isDownloading(type: Int?, packageName: String?): Boolean {
      if (packageName.isNullOrEmpty() || type == null) {
        WelderexLogApi.error(TAG, "【Warning】 isDownloading() packageName or type can not be null!!")
        return false
      }
      // The key joins the name and the type, so "pkg" and 3 give "pkg3". This must match how tasks
      // are keyed in CikuDownloadManager.
      val key = packageName + type
      // Returns true if the key is the current task or has an entry in taskMap.
      return CikuDownloadManager.instance.isCurrentTask(key) || (CikuDownloadManager.taskMap.size > 0 && CikuDownloadManager.taskMap[key] != null)
    }
  }

  /**
   * Every callback gets the package name, which may be null when it comes from a broadcast extra.
   */
  interface DownloadListener {
    fun onDownloadStart(packageName: String?)
    fun onProgress(progress: Int, packageName: String?)
    fun onComplete(packageName: String?)
    fun onFailed(packageName: String?, msg: String)
  }
}
