/*
 * Gets a playable audio file for a path and plays it, trying sources in turn: a preinstalled
 * dictionary on the educational free build, then an existing local file, then a download when the
 * network is available or the installed audio dictionary when it is not. The path is kept in
 * audioRef, which each step reads as its target and overwrites with its result, so the next check
 * sees the new value. Playback attaches the listener, starts the player and logs a report. If no
 * file exists after all attempts, a failure toast is shown.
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
import welderex.hub.AudioListener
import welderex.hub.FileHelpers
import welderex.hub.FontManager
import welderex.hub.TaskLogger
import welderex.hub.ValueHolder3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 播放音频回退逻辑
 *
 * @param audioRef   音频文件路径引用
 * @param baseViewModel 基础ViewModel
 * @param listener   音频播放监听
 * @param audioPath  音频路径
 * @param audioUrl   音频网络地址
 */
suspend fun playAudioFallback(
    audioRef: ValueHolder3<String?>,
    baseViewModel: BaseViewModel,
    listener: AudioListener,
    audioPath: String?,
    audioUrl: String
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
            val audioKey = audioPath?.let { it.substring(it.lastIndexOf("/") + 1).replace(".mp3", "") }
            // For example "a/b/hello.mp3" gives the key "hello"; a path without a slash keeps its
            // whole name, and a null path gives a null key.
            FileHelpers.writeBytes(audioRef.value, audioApi?.searchByKeyForBuffer(audioKey))
        }
    }

    // Re-checked after the step above, so a file written there is played directly.
    if (FileHelpers.fileExists(audioRef.value)) { //本地有音频文件，播放本地音频文件
        baseViewModel.audioPlayer.setAudioListener(listener)
        baseViewModel.audioPlayer.play(2, audioRef.value)
        TaskLogger.instance.report("", "app_23_")
    } else { //音频文件不存在
        // Only one remote source is tried: the installed audio dictionary is consulted just when
        // the network is unavailable.
        if (WelderexAppRequestApi.isNetworkAvailable(BaseApplication.instance)) {//有网络，网络请求音频文件
            audioRef.value = withContext(Dispatchers.IO) {
                NetworkApiRepo.downloadFile(audioUrl, audioRef.value)
            }
        } else if (WelderexAppLexiconApi.isLexiconHasInstall("oxford_learnerdict.audio")) {
            //无网络， 使用音频辞典获取音频文件
            audioRef.value = withContext(Dispatchers.IO) {
                FileHelpers.writeBytes(
                    audioRef.value,
                    FontManager.getInstance().getDictionary(".audio")
                        ?.searchByKeyForBuffer(audioPath)
                )
            }
        }
        // Checked again because the download or dictionary lookup may leave no file.
        if (FileHelpers.fileExists(audioRef.value)) {
            //最终音频文件存在 播放音频
            baseViewModel.audioPlayer.setAudioListener(listener)
            baseViewModel.audioPlayer.play(2, audioRef.value)
            //音频获取成功，上报任务
            TaskLogger.instance.report("", "app_23_")
        } else {
            //音频获取失败提示
            WelderexAppUiApi.showToast(R.string.sound_requesting_fail)
        }
    }
}
