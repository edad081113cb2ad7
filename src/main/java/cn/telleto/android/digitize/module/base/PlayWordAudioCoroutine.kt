/*
 * Resolves and plays the audio for a word, trying the same sources in the same order as
 * playAudioFallback: the preinstalled dictionary on the educational free build, an existing local
 * file, then a download or the installed audio dictionary. audioRef holds the target path and is
 * overwritten by each step's result, so later checks see it. Here playback starts before the
 * listener is set. A successful fetch reports the word, or an empty string when it is null.
 */
package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.AppResourceHub
import welderex.hub.AppUrls
import welderex.hub.FileHelpers
import welderex.hub.FontManager
import welderex.hub.TaskLogger
import welderex.hub.ValueHolder3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 播放单词音频
 *
 * @param audioRef   音频文件路径引用
 * @param baseViewModel 基础ViewModel
 * @param listener   音频播放监听
 * @param audioPath  音频URL路径
 * @param word       单词
 */
suspend fun playWordAudio(
    audioRef: ValueHolder3<String?>,
    baseViewModel: BaseViewModel,
    listener: CancelingAudioListener,
    audioPath: String,
    word: String?
) {
    //教育设备免流版适配
    if (WelderexAppEnvApi.isEducationalDevicesFreeApp() && !FileHelpers.fileExists(audioRef.value)) {
        audioRef.value = withContext(Dispatchers.IO) {
            val builtInDataPath = WelderexAppFileApi.getEducationalDevicesPreBuildInDataPath("oxford_learnerdict.audio")
            val audioApi = AppResourceHub.CacheHolder.getInstance().loadLocalDict(
                "oxford_learnerdict.audio"
                , builtInDataPath
            )
            //取路径最后一段并去掉扩展名，作为辞典查询键
            val audioKey = audioPath.substring(audioPath.lastIndexOf("/") + 1).replace(".mp3", "")
            // Example: "audio/en/cat.mp3" becomes the key "cat"; without a slash the whole string,
            // minus ".mp3", is used.
            FileHelpers.writeBytes(audioRef.value, audioApi?.searchByKeyForBuffer(audioKey))
        }
    }
    if (FileHelpers.fileExists(audioRef.value)) { //本地有音频文件，播放本地音频文件
        baseViewModel.audioPlayer.play(
            2,
            audioRef.value
        )
        baseViewModel.audioPlayer.setAudioListener(listener)
    } else { //音频文件不存在
        // A path already starting with the fixed audio host is downloaded as is; any other path is
        // turned into a URL built from the word and the path.
        if (WelderexAppRequestApi.isNetworkAvailable(BaseApplication.instance)) {
            //有网络，网络请求音频文件
            val newAudioUrl = if (audioPath.startsWith("https://audio.dictionary.example/audio/")) audioPath else AppUrls.urlBuilder.audioUrl(word, audioPath) //音频url

            audioRef.value = withContext(Dispatchers.IO) {
                NetworkApiRepo.downloadFile(newAudioUrl, audioRef.value)
            }
        } else if (WelderexAppLexiconApi.isLexiconHasInstall("oxford_learnerdict.audio")) {
            //无网络， 使用音频辞典获取音频文件
            audioRef.value = withContext(Dispatchers.IO) {
                // Offline lookup uses the full audioPath as key, unlike the trimmed key used for
                // the preinstalled dictionary.
                FileHelpers.writeBytes(
                    audioRef.value,
                    FontManager.getInstance()
                        .getDictionary(".audio")
                        ?.searchByKeyForBuffer(audioPath)
                )
            }
        }
        // Checked again because neither source is certain to produce a file.
        if (FileHelpers.fileExists(audioRef.value)) {
            //最终音频文件存在时，上报任务并播放音频
            TaskLogger.instance.report(word ?: "", "app_23_")
            baseViewModel.audioPlayer.play(2, audioRef.value)
            baseViewModel.audioPlayer.setAudioListener(listener)
        } else {
            //音频获取失败提示
            WelderexAppUiApi.showToast(R.string.sound_requesting_fail)
        }
    }
}
