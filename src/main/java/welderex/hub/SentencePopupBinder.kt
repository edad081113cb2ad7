/*
 * Four-argument item handler that opens a mark popup for a collected sentence. It casts the entity
 * and shows the popup at the position computed for the clicked view. It then fills the label,
 * master and delete rows from the sentence's current state. Finally it wires the delete, label and
 * master callbacks to handlers bound to the fragment, the shared selected-uwid holder and the item
 * positions. The popup is displayed before its rows and callbacks are set.
 */
package welderex.hub

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.ui.collection.ui.CollectionSentenceMainFragment

class SentencePopupBinder(
    private val fragment: CollectionSentenceMainFragment,
    private val selectedUwid: ValueHolder3<String>
) : Function4<View, MultiItemEntity, Int, Int, Any> {
    override fun invoke(view: View, entity: MultiItemEntity, firstPosition: Int, secondPosition: Int): Any {
        val item = entity as CollectionSubstanceSubitemOne<IInsideWord>
        var popup = CollectMarkPopup(fragment.requireContext())
        // The sentence counts as labelled when its uwid equals the value in the shared holder.
        val labelSelected = selectedUwid.value == item.sentenceData?.uwid
        // sentenceData must be present, because the non-null assertion throws otherwise.
        val sentence = item.sentenceData!!
        fun showPopup(v: View) {
            // Place the popup at the position computed for the anchor view
            val location = PopupPositioner.calculatePopupPosition(v, popup.contentView)
            popup.showAtLocation(v, Gravity.TOP or Gravity.START, location[0], location[1])
        }

        showPopup(view);

        fun configurePopup(localPopupRef: CollectMarkPopup) {
            with(localPopupRef) {
                label = sentence.uwid
                binding.moreDeleteTv.text = this.context.getString(R.string.delete_collection_common)


                // A labelled sentence gets a gray icon and the cancel text; any other gets a red
                // icon and the mark text.
                if (labelSelected) {
                    binding.labelIv.setColorFilter(
                        ContextCompat.getColor(
                            localPopupRef.context,
                            R.color.base_gray
                        )
                    )
                    binding.labelTv.text =
                        localPopupRef.context.getString(R.string.cancel_position)
                } else {
                    binding.labelIv.setColorFilter(
                        ContextCompat.getColor(
                            localPopupRef.context,
                            R.color.color_red
                        )
                    )
                    binding.labelTv.text =
                        localPopupRef.context.getString(R.string.mark_position)
                }


                // Update master category badge
                val masterSelected = sentence.familiar == 4
                // Only a familiar value of exactly 4 shows the gray icon and cancel-master text;
                // any other value offers the mark option.
                if (!masterSelected) {
                    binding.masterIv.setColorFilter(
                        ContextCompat.getColor(
                            localPopupRef.context,
                            R.color.collection_remark_word
                        )
                    )
                    binding.masterTv.text =
                        localPopupRef.context.getString(R.string.mark_master)
                } else {
                    binding.masterIv.setColorFilter(
                        ContextCompat.getColor(
                            localPopupRef.context,
                            R.color.base_gray
                        )
                    )
                    binding.masterTv.text =
                        localPopupRef.context.getString(R.string.cancel_master)
                }

                // Assign click handlers
                binding.labelLl.setOnClickListener(localPopupRef)
                binding.masterLl.setOnClickListener(localPopupRef)
                binding.deleteLl.setOnClickListener(localPopupRef)
            }
        }

        configurePopup(popup)


        popup.apply {
            // A null word is passed on as an empty string.
            onDeleteCallback = { word -> DeleteWordHandler(fragment)(word ?: "") }

            // The label updater receives the shared holder, the entity, the fragment and both
            // positions.
            onPositionCallback = SentenceLabelUpdater(
                selectedUwid,
                entity,
                fragment,
                firstPosition,
                secondPosition
            )

            onMasterCallback = MasterMarkHandler(
                item,
                fragment
            )
        }
        return Unit
    }
}
