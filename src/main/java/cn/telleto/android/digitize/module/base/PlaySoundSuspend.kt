/*
 * Plays a sound from an existing file at audioPath if one is there. Otherwise it fetches the sound
 * from the network when online, or loads it from an installed local audio lexicon when offline.
 * audioPath is shared state: each fetch or load writes its result back into it, and that file is
 * checked again before playing. Exceptions are logged, not rethrown.
 */
package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppUrls
import welderex.hub.FileUtil
import welderex.hub.ValueHolder3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun BaseViewModel.playSoundSuspend(audioPath:ValueHolder3<String>, audioListener:ViewAudioListener,
                                                    name:String?, lang:String, soundName:String,
                                                    coroutineScope: CoroutineScope) {
    try {
        // Fast path: an existing file is played without checking the network.
        if (FileUtil.fileExists(audioPath.value)) {
            audioPlayer.play(2,audioPath.value)
            audioPlayer.setAudioListener(audioListener)
            return
        }
        val netAvail =
                WelderexAppRequestApi.Companion.isNetworkAvailable(BaseApplication.instance)

        var url = soundName
        if (netAvail) {
            // An explicit name wins over soundName. Only a soundName without the host prefix is
            // built into a URL from lang.
            if (name != null)
                url = name
            else if (!url.startsWith("https://audio.dict-host.example/audio/"))
                url = AppUrls.audioUrl(lang, url)
            val deferred = coroutineScope.async(Dispatchers.IO) {
                fetchNetworkAudio(url, audioPath)
            }
            // await suspends until the IO work finishes, and its result replaces the stored path.
            audioPath.value = deferred.await()
        } else if (WelderexAppLexiconApi.Companion.isLexiconHasInstall("oxford_learnerdict.audio")) {
            val deferred = coroutineScope.async(Dispatchers.IO) {
                loadLocalAudio(url, audioPath)
            }
            audioPath.value = deferred.await()
        }
        if (FileUtil.fileExists(audioPath.value)) {
            audioPlayer.play(2, audioPath.value)
            audioPlayer.setAudioListener(audioListener)
            return
        }
        // Reached when no source produced an existing file, including when offline with no lexicon
        // installed.
        WelderexAppUiApi.showToast(R.string.sound_requesting_fail)

    } catch (e:java.lang.Exception) {
        WelderexLogApi.exception(BaseViewModel.Companion.TAG, e)
    }
}
