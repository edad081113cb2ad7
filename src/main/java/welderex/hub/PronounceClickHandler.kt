package welderex.hub

import cn.telleto.android.digitize.pojo.DictWord

class PronounceClickHandler(private val pronounces: List<DictWord.DictPronounce>?,
                            private val view: ExamExampleAdapter,
                            private val spanName: String
) : (SoundSpan, Boolean) -> Unit {
  override fun invoke(span: SoundSpan, byProgram: Boolean) {
    // Only the first pronunciation is played; a null or empty list makes the click do nothing.
    if (!pronounces.isNullOrEmpty()) {
      view.viewModel.playSoundInSpanByName(view.activity, span, pronounces[0], spanName)
    }
  }
}
