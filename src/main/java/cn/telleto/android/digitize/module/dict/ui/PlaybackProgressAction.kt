/*
 * Playback-progress callback for PlayRecordClickAction: each reported integer progress is logged
 * under the adapter's tag and written as a float to the row's play-progress indicator, so 42
 * becomes 42f.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.databinding.ItemLayoutVoiceFollowReadingBinding
import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.log.api.WelderexLogApi
import welderex.hub.BindingViewHolder

class PlaybackProgressAction(
    private val sentenceAdapter: WordPageVoiceFollowReadingActivity.SentenceAdapter,
    private val holder: BindingViewHolder<DictWord, ItemLayoutVoiceFollowReadingBinding>
) : (Int) -> Unit {

    override fun invoke(progress: Int) {
        WelderexLogApi.debug(sentenceAdapter.tag, "progressCallback progress=$progress")
        holder.binding.ivStartPlayProgress.progress = progress.toFloat()
    }
}
