/*
 * Plays a pronunciation in one of two roles, set by the constructor used. As a span callback it
 * plays the first entry of pronounces through the adapter's view model, naming the span by
 * spanName; as a click listener, built by the secondary constructor, it plays item through
 * playView using the audio URL made from its language and name.
 */
package welderex.hub

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.pojo.DictWord
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.ui.collection.adapter.CollectionPronounceAdapter
import com.welderex.widget.AppAudioPlayView

class PronounceClickHandler(private val pronounces: List<DictWord.DictPronounce>?,
                            private val view: ExamExampleAdapter?,
                            private val spanName: String
) : (SoundSpan, Boolean) -> Unit, View.OnClickListener {
  private var playView: AppAudioPlayView? = null
  private var item: IInsideWord.DictPronounce? = null

  /** 收藏列表的读音行：点击整行用 playView 播放 item 这个读音 */
  constructor(adapter: CollectionPronounceAdapter, playView: AppAudioPlayView, which: Int, item: IInsideWord.DictPronounce?) :
    this(null, null, "") {
    this.playView = playView
    this.item = item
  }

  override fun invoke(span: SoundSpan, byProgram: Boolean) {
    // Handlers from the secondary constructor have null pronounces, so this does nothing for them.
    if (!pronounces.isNullOrEmpty()) {
      view?.viewModel?.playSoundInSpanByName(view.activity, span, pronounces[0], spanName)
    }
  }

  override fun onClick(v: View?) {
    // A missing item, player, name or LifecycleOwner context ends the click without playing.
    val pron = item ?: return
    val player = playView ?: return
    if (pron.name.isNullOrEmpty()) return
    val owner = player.context as? LifecycleOwner ?: return
    player.playSound(owner.lifecycleScope, AppUrls.audioUrl(pron.lang, pron.name))
  }
}
