/*
 * Plays a word's audio from a cached file, fetching it first when the file is missing. Offline,
 * the file comes from the installed audio lexicon; online, it is downloaded, and urls outside the
 * fixed host are first rebuilt from the tag. Either fetch runs on the IO dispatcher, and its
 * result replaces the held path before the file is checked again, then played with the listener
 * and logged, or a failure toast is shown.
 */
package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppUrls
import welderex.hub.FileHelpers.FileUtil
import welderex.hub.TaskLogger
import welderex.hub.ValueHolder3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.PlayAudioTask(
    path: ValueHolder3<String>,
    model: BaseViewModel,
    listener: CallbackAudioListener,
    tag: String?,
    audioUrl: String
) {
    // A cached file skips every fetch and the event logging.
    if (FileUtil.fileExists(path.value)) {
        model.audioPlayer.play(2, path.value)
        model.audioPlayer.setListener(listener)
        return
    }
    // Offline with no lexicon installed, nothing is fetched, so the existence check below shows
    // the toast.
    if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getInstance())) {
        if (WelderexAppLexiconApi.isLexiconHasInstall("oxford_learnerdict.audio")) {
            val url = audioUrl
            val deferred = async(Dispatchers.IO) {
                LocalAudioLoader(url, path)
            }
            path.value = deferred.await()
        }
    } else {
        val finalUrl = if (!audioUrl.startsWith("https://audio.vendor.example/audio/")) {
            AppUrls.urlBuilder.audioUrl(tag, audioUrl)
        } else {
            audioUrl
        }
        val loadedPath = path
        val deferred = async(Dispatchers.IO) {
            NetworkAudioRequest(finalUrl, loadedPath)
        }
        path.value = deferred.await()
    }
    try {
        if (FileUtil.fileExists(path.value)) {
            model.audioPlayer.play(2, path.value)
            model.audioPlayer.setListener(listener)
            val logHelper = TaskLogger.LogHelper.getInstance()
            TaskLogger.recordEvent(tag ?: "", "app_23_")
        } else {
            WelderexAppUiApi.showToast(R.string.sound_requesting_fail)
        }
    } catch (e: Exception) {
        WelderexLogApi.error(BaseViewModel.TAG, e.message)
    }
}
