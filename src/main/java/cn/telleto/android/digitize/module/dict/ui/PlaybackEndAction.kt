/*
 * Playback-finished callback for a recording started by PlayRecordClickAction: it logs the end and
 * returns the row's progress indicator to 0, so the next playback starts from empty.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.databinding.ItemLayoutVoiceFollowReadingBinding
import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.log.api.WelderexLogApi
import welderex.hub.BindingViewHolder

class PlaybackEndAction(
    private val sentenceAdapter: WordPageVoiceFollowReadingActivity.SentenceAdapter,
    private val holder: BindingViewHolder<DictWord, ItemLayoutVoiceFollowReadingBinding>
) : () -> Unit {

    override fun invoke() {
        WelderexLogApi.debug(sentenceAdapter.tag, "progressCallback progress=end")
        holder.binding.ivStartPlayProgress.progress = 0f
    }
}
