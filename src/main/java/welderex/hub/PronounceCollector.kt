/*
 * A callback that adds a non-null span to spans and, when the variant has a pronunciation, plays
 * it for that span in the ViewModel's scope; isGrammar is ignored.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.FuluCkxxInfo

class PronounceCollector(
    val variant: FuluCkxxInfo.VariantInfo,
    val spans: ArrayList<AnimatedFrameSpan>,
    val viewModel: ListViewModel
) :Function2<AnimatedFrameSpan?, Boolean, Unit> {
    override fun invoke(span: AnimatedFrameSpan?, isGrammar: Boolean) {

        span?.let(spans::add)
        val pron = variant.pron
        if (pron != null) {
            viewModel.playSoundInSpanByName(viewModel.viewModelScope, span, pron)
        }
    }
}
