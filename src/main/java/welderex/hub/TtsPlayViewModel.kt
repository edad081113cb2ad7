/*
 * Keeps LiveData for chat contents, playback, language, loading and recognition, and opens a Room
 * DAO on first use. playTtsText runs on viewModelScope: it shows loading, fetches the TTS info on
 * the IO dispatcher, then either plays the returned path or resets the icon and shows a toast.
 * playTtsSound sits in the companion object, so code without a ViewModel can call it too.
 */
package welderex.hub

import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseApplication
import com.welderex.lib.ocr.bean.TranslationChatContentInfo
import com.welderex.lib.ocr.database.OcrDatabaseRepository
import com.welderex.log.api.WelderexLogApi
import com.welderex.widget.AppAudioPlayView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the TTS screen state. playTtsText fetches an audio path for text, then hands it to
 * playTtsSound.
 */
class TtsPlayViewModel : TaggedViewModel() {

    val contentList = MutableLiveData<List<TranslationChatContentInfo>>()

    var contents: List<TranslationChatContentInfo> = arrayListOf()

    val playing: MutableLiveData<Boolean> = MutableLiveData(false)
    
    val selections = arrayListOf<String>()
    
    val languageCode = MutableLiveData("zh_cn")
    
    val loading = MutableLiveData(false)

    /** 语音识别的 access token（识别开始时传给 WelderexAppSpeechApi） */
    val accessToken = MutableLiveData<String?>()

    /** 是否正在语音识别 */
    val recognizing = MutableLiveData(false)

    /**
     * The DAO is made lazily, so the database is not opened until the first time voiceHistoryDao
     * is used.
     */
    internal val voiceHistoryDao by lazy {
        OcrDatabaseRepository.roomDatabase.voiceHistoryDao()
    }

    companion object {
        internal val tag by lazy { TtsPlayViewModel::class.java.simpleName }

        @JvmStatic
        fun playTtsSound(
            activity: AppBaseActivity?,
            audioView: AppAudioPlayView,
            audioTtsPath: String?
        ) {
            // With a null activity the method only logs an error and plays nothing.
            if (activity == null) {
                WelderexLogApi.error(tag, "【error】activity is NULL!")
                return
            }
            WelderexLogApi.uLog("$tag->playTtsSound() audioTtsPath=$audioTtsPath")

            //初始化
            val pos: Int = audioTtsPath?.indexOf("/")?.plus(1) ?: 0
            // Keeps the text after the first "/": "a/b.mp3" gives pos 2 and key "b.mp3". With no
            // "/", indexOf returns -1, so pos is 0 and the whole path is kept.
            val key = audioTtsPath?.takeLast(audioTtsPath.count() - pos)
            //小于比例给出提示
            val factor = 0.3
            //音频服务
            val content: Context = AppBaseApplication.getInstance()
            val audio: AudioManager = content
                .getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val audioMax = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // With a maximum of 15 the threshold is 4.5, truncated to 4, so a volume of 3 logs the
            // warning. Playback goes on whatever the volume.
            val audioTo = (audioMax * factor).toInt()
            val audioFrom = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
            if (audioFrom < audioTo) {
                WelderexLogApi.wLog(
                    "checkDeviceVolumn() ${content.getString(R.string.volume_too_low)}"
                )
            }
            // Playback is launched through the activity, not through viewModelScope.
            activity.launch { AudioPlayCoroutine(audioTtsPath, audioView, activity) }
        }
    }

    fun playTtsText(activity: AppBaseActivity, audioView: AppAudioPlayView, ttsText: String) {
        viewModelScope.launch {
            try {
                audioView.showLoading()
                // The request runs on the IO dispatcher, and the code after it resumes on
                // viewModelScope's dispatcher.
                val ttsInfo = withContext(Dispatchers.IO) { WelderexAppRequestApi.ttsInfo(ttsText, null) }
                val audioTtsPath = ttsInfo.audioTtsPath
                if (ttsInfo.isSuccess && !audioTtsPath.isNullOrEmpty()) {
                    playTtsSound(activity, audioView, audioTtsPath)
                    // A successful play returns here and skips the reset and toast below.
                    return@launch
                }

                audioView.resetIcon()
                // The server's msg is shown when present, otherwise the generic network error
                // string.
                WelderexAppUiApi.showToast(
                    ttsInfo.msg ?: activity.getString(R.string.net_requesting_error)
                )
            } catch (error: Throwable) {
                // Any Throwable only resets the icon and shows no toast.
                audioView.resetIcon()
            }
        }
    }

}
