/*
 * Acts as a callback that keeps every non-null span in soundList. When a pronunciation is present,
 * it has the view model play it in that span on the view model's scope.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.DictWord

internal class PronounceSoundCallback(
    private val pronounce: DictWord.DictPronounce?,
    private val soundList: ArrayList<AnimatedFrameSpan>,
    private val viewModel: DictionaryViewModel
) : (AnimatedFrameSpan?, Boolean) -> Unit {
    override fun invoke(animatedFrameSpan: AnimatedFrameSpan?, compositeStart: Boolean) {
        if (animatedFrameSpan != null) {
            soundList.add(animatedFrameSpan)
        }
        // The span handed to playSoundInSpanByName may be null here; only a null pronounce skips
        // playback.
        pronounce?.let {
            viewModel.playSoundInSpanByName(
                viewModel.viewModelScope,
                animatedFrameSpan,
                it
            )
        }
    }
}
