package welderex.hub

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
        // The cast throws unless the entity is a CollectionSubstanceSubitemOne.
        val subItem = entity as CollectionSubstanceSubitemOne<IInsideWord>
        // The popup is built once and reused for later items.
        if (fragment.actionPopup == null) {
            val requireContext = fragment.requireContext()
            fragment.actionPopup = CollectMarkPopup(requireContext)
        }
        val adapter = fragment.adapter
        var isCurrentPosition = false
        // Marks the item as current when its uwid equals the adapter's selected uwid. The icon and
        // text below then offer cancelling instead of marking.
        if (adapter?.selectedUwid == subItem.subData?.uwid) {
            isCurrentPosition = true
        }
        val markPopUp2 = fragment.actionPopup
        if (markPopUp2 != null) {
            val subData = subItem.subData!!
            val contentView = markPopUp2.contentView
            val location = PopupPositioner.calculatePopupPosition(view, contentView)
            val x = location[0]
            val y = location[1]
            // The popup is shown before its label and views are set, and they are filled in while
            // it is open.
            markPopUp2.showAtLocation(view, 8388659, x, y)
            markPopUp2.label = subData.uwid
            val binding = markPopUp2.binding
            val context = markPopUp2.context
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
            // Familiar value 4 switches the master toggle to its cancel state, shown in gray.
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
            binding.labelLl.setOnClickListener(markPopUp2)
            binding.masterLl.setOnClickListener(markPopUp2)
            binding.deleteLl.setOnClickListener(markPopUp2)
        }
        // Callbacks are reassigned on every call, so they act on the item and positions of this
        // press, not an earlier one.
        val markPopUp3 = if (fragment.actionPopup != null) fragment.actionPopup else null
        if (markPopUp3 != null) {
            markPopUp3.onDeleteCallback = DeleteWordConfirmAction(fragment).let { action -> { label: String? -> action(label!!) } }
        }
        val markPopUp4 = if (fragment.actionPopup != null) fragment.actionPopup else null
        if (markPopUp4 != null) {
            markPopUp4.onPositionCallback = FavoriteLabelUpdater(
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
