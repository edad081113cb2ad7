/*
 * Click handler that replays the user's recording at audioPath through the adapter's view model,
 * wiring progress and end callbacks to the same list row so its progress indicator follows
 * playback.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.View
import cn.telleto.android.digitize.databinding.ItemLayoutVoiceFollowReadingBinding
import cn.telleto.android.digitize.pojo.DictWord
import welderex.hub.BindingViewHolder
import welderex.hub.JsonUtils2

class PlayRecordClickAction(
    private val audioPath: String,
    private val sentenceAdapter: WordPageVoiceFollowReadingActivity.SentenceAdapter,
    private val holder: BindingViewHolder<DictWord, ItemLayoutVoiceFollowReadingBinding>
) : (View) -> Unit {

    override fun invoke(v: View) {
        // With an empty path the click does nothing.
        if (JsonUtils2.isNotEmpty(audioPath)) {
            sentenceAdapter.viewModel.playRecordSound(
                sentenceAdapter.activityRef.get(),
                audioPath,
                PlaybackProgressAction(sentenceAdapter, holder),
                PlaybackEndAction(sentenceAdapter, holder)
            )
        }
    }
}
