/*
 * Feeds audio level readings into a follow-reading item's waveform view.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.databinding.ItemLayoutVoiceFollowReadingBinding
import cn.telleto.android.digitize.pojo.DictWord

import welderex.hub.BindingViewHolder

class WaveformUpdater(
    private val bindingHolder: BindingViewHolder<DictWord, ItemLayoutVoiceFollowReadingBinding>
) : (Double) -> Unit {
    override fun invoke(v: Double) {
        val waveformView = bindingHolder.binding.waveformView
        // Values above 50 are capped
        waveformView.fullEffect = if (v > 50.0) 50F else v.toFloat()
    }
}
