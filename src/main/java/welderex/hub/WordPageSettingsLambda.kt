/*
 * Callback that re-enables the word settings button and copies the activity's audio options into
 * the word page view: play-twice is on for any nonzero voicePlayTwoTimes, and playVoiceSpeed is
 * passed as a float.
 */
package welderex.hub

import android.widget.ImageView
import cn.telleto.android.digitize.module.dict.ui.WordPageSliceActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.ciku.component.WordPageSliceView

class WordPageSettingsLambda(private val activity: WordPageSliceActivity) : () -> Unit {
    override fun invoke() {
        (activity.findCachedViewById(R.id.iv_word_setting) as ImageView).isEnabled = true
        (activity.findCachedViewById(R.id.word_page_slice_view) as WordPageSliceView)
            .enablePlayAudioTwice(activity.voicePlayTwoTimes != 0)
        (activity.findCachedViewById(R.id.word_page_slice_view) as WordPageSliceView)
            .setAudioPlayerSpeed(activity.playVoiceSpeed.toFloat())
    }
}
