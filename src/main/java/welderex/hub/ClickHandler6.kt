/*
 * One click listener that serves three places, chosen by type. Type 0 opens the book selection
 * dialog for a book. Type 1 plays a word's pronunciation in an exam feedback popup. Any other
 * value passes the holder's position to the adapter's item click listener.
 */
package welderex.hub

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.StudyBookEntity
import com.welderex.widget.AppAudioPlayView

class ClickHandler6 constructor(
    private val type: Int,
    private val target: Any,
    private val payload: Any
) : View.OnClickListener {
     override fun onClick(view: View?) {
    when (type) {
      0 -> {
        val fragment = target as SearchEnglishTabFragment
        val entity = payload as StudyBookEntity
        fragment.showBookSelectionDialog(entity)
      }
      1 -> {
        val popup = target as ExamFeedbackPopup
        val word = payload as DictWord
        // The pronunciation comes from the clicked view's tag. Nothing plays when there is no
        // DictPronounce tag, no view model, or no coroutine scope on the popup.
        val pronounce = view?.tag as? DictWord.DictPronounce
        if (pronounce != null) {
          popup.viewModel?.playSoundNew(
            popup.coroutineScope ?: return,
            view!!.findViewById<AppAudioPlayView>(R.id.play_sound),
            word.uwid,
            pronounce.name,
            pronounce.lang,
            true,
            // 播放结束时弹窗无需更新
            AppAudioPlayView.OnPlayEndListener { }
          )
        }
      }
      else -> {
        // If the adapter is not a ClickableAdapter or has no listener set, the click is dropped.
        val adapter = target as TextCompareBaseAdapter<*, *>
        val holder = payload as RecyclerView.ViewHolder
        (adapter as? ClickableAdapter)?.itemClickListener?.onItemClick(holder.absoluteAdapterPosition, view!!)
      }
    }
  }
}
