package welderex.hub

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceMainFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionWordMainFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlin.jvm.internal.Ref

/** 收藏单词列表里再次点开已显示的单词：打开该 uwid 的词条页 */
class WordSettingCallback(private val fragment: CollectionWordMainFragment) : (String?) -> Unit {
    override fun invoke(uwid: String?) {
        (fragment.activity as? BaseActivity)?.openWordByUwid(uwid)
    }
}

/**
 * 收藏例句的更多菜单（WordActionPopup）：标记/取消标记位置（FavoriteToggleCallback）、删除（DeleteSentenceCallback）；
 * 例句没有“掌握”一项。uwidRef 为当前标记位置的 uwid。
 */
class ChildClickListener(
    private val fragment: CollectionSentenceMainFragment,
    private val uwidRef: Ref.ObjectRef<String?>
) : (View, MultiItemEntity, Int, Int) -> Unit {
    override fun invoke(view: View, entity: MultiItemEntity, position: Int, cMode: Int) {
        val item = entity as? FavoriteItem ?: return
        val uwid = item.sentence?.uwid
        val popup = WordActionPopup(fragment.requireContext())
        val location = DataMatrixAsciiEncoder.computePopupPosition(view, popup.contentView)
        popup.showAtLocation(view, Gravity.TOP or Gravity.START, location[0], location[1])
        popup.uwid = uwid
        val context = popup.context
        popup.contentView.findViewById<TextView>(R.id.tv_collect_more_delete).text =
            context.getString(R.string.delete_collection_common)
        val selected = !uwid.isNullOrEmpty() && uwidRef.element == uwid
        popup.contentView.findViewById<ImageView>(R.id.collect_label_iv)
            .setColorFilter(ContextCompat.getColor(context, if (selected) R.color.base_gray else R.color.main_red))
        popup.contentView.findViewById<TextView>(R.id.collect_label_tv).text =
            context.getString(if (selected) R.string.cancel_position else R.string.mark_position)
        popup.contentView.findViewById<LinearLayout>(R.id.collect_master_ll).visibility = View.GONE
        @Suppress("UNCHECKED_CAST")
        popup.onLabelClick = FavoriteToggleCallback(
            uwidRef as Ref.ObjectRef<String>, entity, fragment,
            fragment.newWordsAdapter?.selectedPosition, position
        )
        popup.onDeleteClick = DeleteSentenceCallback(fragment)
    }
}
