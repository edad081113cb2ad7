/*
 * Click handler that plays a dictionary word's pronunciation: it takes the word's first
 * pronunciation entry, builds an audio URL from its language and name, and plays it through the
 * given AppAudioPlayView.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.View
import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.log.api.WelderexLogApi
import com.welderex.widget.AppAudioPlayView
import welderex.hub.AppUrls

class PlayPronounceClickAction(
    private val word: DictWord,
    private val playView: AppAudioPlayView,
    private val sentenceAdapter: WordPageVoiceFollowReadingActivity.SentenceAdapter
) : (View) -> Unit {
    override fun invoke(v: View) {
        val pron = word.pron?.firstOrNull()
        // True when there is no pronunciation or its name is null or empty, and then the click is
        // only logged.
        if (pron?.name.isNullOrEmpty()) {
            WelderexLogApi.eLog("ExampleReadingAdapter play sentence audio failed pronounce(uwid=${word.uwid},pronounce.name=${pron?.name}) is null")
            return
        }

        val audioUrl: String =
            AppUrls.audioUrl(pron!!.lang, pron.name!!)
        playView.playSound(sentenceAdapter.activityRef.get(), audioUrl)
    }
}
