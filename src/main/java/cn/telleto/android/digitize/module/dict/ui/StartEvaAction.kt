/*
 * Switches a follow-reading list item into its recording look when evaluation starts.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.databinding.ItemLayoutVoiceFollowReadingBinding
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord

import welderex.hub.BindingViewHolder
import welderex.hub.setVisible

class StartEvaAction(
    private val bindingHolder: BindingViewHolder<DictWord, ItemLayoutVoiceFollowReadingBinding>
) : () -> Unit {
    override fun invoke() {
        // Swaps the icon, marks the button selected, and shows the waveform view that
        // WaveformUpdater feeds with levels.
        bindingHolder.binding.ivStartEva.setImageResource(R.drawable.ic_sentence_reading_recording)
        bindingHolder.binding.ivStartEva.isSelected = true
        bindingHolder.binding.waveformView.setVisible(true)
    }
}
