/*
 * Handles a tap on a collected word entry by showing an action popup next to the tapped view. It
 * sets the popup's labels and colors from the word's state and wires up its callbacks. The popup
 * is created once and kept on the fragment, so later taps reuse it and reassign every callback
 * each time. The entry must be a word subitem; a null entity or any other type throws at the cast.
 */
package welderex.hub

import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.ui.collection.ui.CollectionWordMainFragment

class WordSubitemPopupBinder(val fragment: CollectionWordMainFragment) :
    Function4<View, MultiItemEntity?, Int?, Int?, Unit> {

    override fun invoke(view: View, entity: MultiItemEntity?, position: Int?, subPosition: Int?) {
        val subItem = entity as CollectionSubstanceSubitemOne<IInsideWord>
        if (fragment.actionPopup == null) {
            val requireContext = fragment.requireContext()
            fragment.actionPopup = CollectMarkPopup(requireContext)
        }
        val adapter = fragment.adapter
        // Compares the adapter's selected id with this word's id. If the adapter is missing and
        // the word id is null, both sides are null, so the word also counts as the current
        // position.
        var isCurrentPosition = false
        if (adapter?.selectedUwid == subItem.subData?.uwid) {
            isCurrentPosition = true
        }
        val popup = fragment.actionPopup
        if (popup != null) {
            // The word data must be present here; a null subData throws.
            val subData = subItem.subData!!
            val contentView = popup.contentView
            // The position helper returns x and y in an array, and these are used as the popup's
            // top-start offsets.
            val location = PopupPositioner.calculatePopupPosition(view, contentView)
            val x = location[0]
            val y = location[1]
            popup.showAtLocation(view, Gravity.TOP or Gravity.START, x, y)
            popup.label = subData.uwid
            val binding = popup.binding
            val context = popup.context
            // The current position shows a gray cancel option; any other word shows a red mark
            // option.
            if (isCurrentPosition) {
                binding.labelIv.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.base_gray
                    )
                )
                binding.labelTv.setText(context.getString(R.string.cancel_position))
            } else {
                binding.labelIv.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.color_red
                    )
                )
                binding.labelTv.setText(context.getString(R.string.mark_position))
            }
            binding.masterLl.setVisibility(View.VISIBLE)
            val familiar = subData.familiar
            // A familiar value of exactly 4 gets the gray cancel option; every other value gets
            // the mark option.
            if (familiar == 4) {
                binding.masterIv.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.base_gray
                    )
                )
                binding.masterTv.setText(context.getString(R.string.cancel_master))
            } else {
                binding.masterIv.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.collection_remark_word
                    )
                )
                binding.masterTv.setText(context.getString(R.string.mark_master))
            }
            // The popup itself handles clicks on all three rows.
            binding.labelLl.setOnClickListener(popup)
            binding.masterLl.setOnClickListener(popup)
            binding.deleteLl.setOnClickListener(popup)
        }
        val deletePopup = fragment.actionPopup
        if (deletePopup != null) {
            // Adapts the confirm action to the popup's nullable label parameter and asserts the
            // label is non-null before forwarding it.
            deletePopup.onDeleteCallback = DeleteWordConfirmAction(fragment).let { action -> { label: String? -> action(label!!) } }
        }
        val positionPopup = fragment.actionPopup
        if (positionPopup != null) {
            // Receives the entry, the fragment and both row positions, any of which may be null.
            positionPopup.onPositionCallback = FavoriteLabelUpdater(
                subItem,
                fragment,
                position,
                subPosition
            )
        }
        val markPopUp = if (fragment.actionPopup != null) fragment.actionPopup else null
        if (markPopUp != null) {
            markPopUp.onMasterCallback = FamiliarUpdateAction(subItem, fragment)
        }
    }
}
