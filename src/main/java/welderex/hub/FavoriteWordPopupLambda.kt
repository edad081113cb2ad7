/*
 * Shows the action popup for a favorite-word list item. The popup is created once, kept on the
 * fragment and reused. Each call places it beside the pressed view and fills the delete, label and
 * master rows from the item's state. It then swaps in fresh click callbacks for this item.
 */
package welderex.hub

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.module.collection.ui.CollectionWordMainFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.chad.library.adapter.base.entity.MultiItemEntity

import kotlin.jvm.internal.Lambda

class FavoriteWordPopupLambda(
    private val fragment: CollectionWordMainFragment
) : Lambda<Unit>(4), Function4<View, MultiItemEntity?, Int?, Int?, Unit> {

    override fun invoke(
        view: View,
        multiItemEntity: MultiItemEntity?,
        num: Int?,
        num2: Int?
    ) {
        // The entity must be a non-null FavoriteItem, or this cast throws. A null word also throws
        // at the !! below.
        val item = multiItemEntity as FavoriteItem
        // The popup is built only on the first tap, and later taps reuse the same instance.
        if (fragment.secondaryPopup == null) {
            fragment.secondaryPopup =
                fragment.requireContext().let { WordActionPopup(it) }
        }
        val contentAdapter = fragment.contentAdapter
        val favoriteWord = item.word
        var selected = true
        // selected stays true only when the adapter's selected uwid equals this word's uwid, and
        // that includes both being null. It decides whether the label row offers cancel or mark.
        if (contentAdapter?.selectedUwid != favoriteWord?.uwid) {
            selected = false
        }
        fragment.secondaryPopup?.let {
            val fw = favoriteWord!!
            // Elements 0 and 1 of the computed position are used as the x and y offsets for a
            // top-start anchored show.
            val layPopup = DataMatrixAsciiEncoder.computePopupPosition(view, it.contentView)
            it.showAtLocation(view, Gravity.TOP or Gravity.START, layPopup[0], layPopup[1])
            it.uwid = fw.uwid
            val textView = it.contentView.findViewById<TextView>(R.id.tv_collect_more_delete)
            val context = it.context
            textView.text = String.format(
                context.getString(R.string.delete_word),
                context.getString(R.string.new_word)
            )
            if (selected) {
                it.contentView.findViewById<ImageView>(R.id.collect_label_iv)
                    .setColorFilter(ContextCompat.getColor(context, R.color.base_gray))
                it.contentView.findViewById<TextView>(R.id.collect_label_tv)
                    .text = context.getString(R.string.cancel_position)
            } else {
                it.contentView.findViewById<ImageView>(R.id.collect_label_iv)
                    .setColorFilter(ContextCompat.getColor(context, R.color.main_red))
                it.contentView.findViewById<TextView>(R.id.collect_label_tv)
                    .text = context.getString(R.string.mark_position)
            }
            it.contentView.findViewById<LinearLayout>(R.id.collect_master_ll)
                .visibility = View.VISIBLE
            // Every familiar value except 4 shows the mark-master option. A value of exactly 4
            // shows the grey cancel-master option.
            if (fw.familiar != 4) {
                it.contentView.findViewById<ImageView>(R.id.collect_master_iv)
                    .setColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.collection_remark_word
                        )
                    )
                it.contentView.findViewById<TextView>(R.id.collect_master_tv)
                    .text = context.getString(R.string.mark_master)
            } else {
                it.contentView.findViewById<ImageView>(R.id.collect_master_iv)
                    .setColorFilter(ContextCompat.getColor(context, R.color.base_gray))
                it.contentView.findViewById<TextView>(R.id.collect_master_tv)
                    .setText(context.getString(R.string.cancel_master))
            }
            // The popup itself takes the clicks from all three rows, so they can reach the
            // callbacks assigned below.
            it.contentView.findViewById<LinearLayout>(R.id.collect_label_ll)
                .setOnClickListener(it)
            it.contentView.findViewById<LinearLayout>(R.id.collect_master_ll)
                .setOnClickListener(it)
            it.contentView.findViewById<LinearLayout>(R.id.collect_delete_ll)
                .setOnClickListener(it)
        }
        // The callbacks are replaced on every call, so a reused popup acts on this item and these
        // positions instead of those from an earlier tap.
        fragment.secondaryPopup?.onDeleteClick =
            DeleteWordDialogAction(fragment)
        fragment.secondaryPopup?.onLabelClick = FavoriteWordUpdateCallback(
            item,
            fragment,
            num,
            num2
        )
        fragment.secondaryPopup?.onMasterClick = FamiliarLevelUpdater(
            item,
            fragment
        )
    }
}
