/*
 * Returns a sentence row to its idle reading state, and SpeechEvaluatorListener runs it when
 * speech ends.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.databinding.ItemLayoutVoiceFollowReadingBinding
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import welderex.hub.BindingViewHolder
import welderex.hub.JsonUtils2
import welderex.hub.setVisible

class ResetReadingViewAction(
    private val holder: BindingViewHolder<DictWord, ItemLayoutVoiceFollowReadingBinding>,
    private val audioPath: String
) : () -> Unit {

    override fun invoke() {
        holder.binding.apply {
            ivStartEva.setImageResource(R.drawable.ic_sentence_reading_record)
            // Clearing the selection makes the next click in StartEvaluationClickAction start a
            // new evaluation instead of ending one.
            ivStartEva.isSelected = false
            evaLoading.setVisible(true)
            waveformView.setVisible(false)
            // The play icon shows as disabled when there is no recording path.
            ivStartPlay.setImageResource(
                if (JsonUtils2.isNotEmpty(audioPath)) R.drawable.ic_sentence_reading_play else R.drawable.ic_sentence_reading_play_disable
            )
        }
    }
}
