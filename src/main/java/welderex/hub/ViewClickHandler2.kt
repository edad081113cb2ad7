/*
 * One click listener whose behaviour depends on kind. The first constructor sets kind 0; the
 * second takes kind as an argument. Kind 1 toggles a knowledge-point row's expansion and swaps its
 * arrow icon. Any other kind plays the first pronunciation of a dictionary word inside a word
 * dialog. payload and owner hold objects of different types for each kind and are cast back in
 * onClick. So if the kind and the constructor arguments don't match, the cast throws
 * ClassCastException.
 */
package welderex.hub

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.collection.adapter.CollectionSentenceContentAdapter
import cn.telleto.android.digitize.module.home.adapter.CourseKnowledgePointAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.CourseKnowledgePointInfo
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.widgets.dialog.DialogWordClickForEng
import cn.telleto.android.digitize.widgets.dialog.EngWordLoginAction
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 单击事件处理
 */
class ViewClickHandler2 : View.OnClickListener {
    /**
     * Picks the branch in onClick: 0, 1 or anything else.
     */
    private val kind: Int
    /**
     * Holds the sentence adapter for kind 0, the knowledge-point info for kind 1, and the
     * dictionary word for other kinds.
     */
    private val payload: Any?
    private val holder: BaseViewHolder
    /**
     * Holds the favorite item for kind 0, the knowledge-point adapter for kind 1, and the word
     * dialog for other kinds.
     */
    private val owner: Any

    constructor(adapter: CollectionSentenceContentAdapter, holder: BaseViewHolder, item: FavoriteItem) {
        kind = 0
        payload = adapter
        this.holder = holder
        owner = item
    }

    constructor(entity: MultiItemEntity?, owner: Any, holder: BaseViewHolder, kind: Int) {
        this.kind = kind
        payload = entity
        this.owner = owner
        this.holder = holder
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = payload as CollectionSentenceContentAdapter
                val item = owner as FavoriteItem
            }

            1 -> {
                val adapter = owner as CourseKnowledgePointAdapter

                // A null info is treated like a collapsed row, so the click expands it.
                val info = payload as CourseKnowledgePointInfo?
                if (info != null && info.isExpanded) {
                    // layoutPosition gives the row's place in the current layout, which is the
                    // index expand and collapse receive.
                    adapter.collapse(holder.layoutPosition)
                    (holder.itemView.findViewById(R.id.iv_arrow) as ImageView)
                        .setImageResource(R.drawable.ic_arrow_up)
                } else {
                    adapter.expand(holder.layoutPosition)
                    (holder.itemView.findViewById(R.id.iv_arrow) as ImageView).setImageResource(
                        R.drawable.ic_arrow_down
                    )
                }
            }

            else -> {
                val word = payload as DictWord?
                val dialog = owner as DialogWordClickForEng
                // Only the first pronunciation is played; a word with none, or a null word, makes
                // the click do nothing.
                val sound = word?.pron?.firstOrNull()
                if (sound != null) {
                    // Playback runs in the view model's scope on the row's play_sound view. When
                    // it ends, the listener runs an EngWordLoginAction built from the dialog.
                    val viewModel = dialog.viewModel
                    // word!! cannot fail here because sound is non-null only when word is non-null.
                    viewModel.playSoundNew(
                        viewModel.viewModelScope,
                        holder.itemView.findViewById<com.welderex.widget.AppAudioPlayView>(R.id.play_sound),
                        word!!.uwid,
                        sound.name,
                        sound.lang,
                        true,
                        EngWordLoginAction(dialog).let { action -> com.welderex.widget.AppAudioPlayView.OnPlayEndListener { action() } }
                    )
                }
            }
        }
    }
}
