/*
 * Shows a wrap-content, focusable popup built from an inflated settings layout and turns clicks on
 * its three rows into callbacks. onClick first dismisses the popup, then invokes the matching
 * callback. The callback's argument comes from the text the row currently shows, or from label for
 * delete. Callbacks left null are skipped.
 */
package welderex.hub

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.collection.databinding.CollectionSubstanceItemLibSettingBinding

class CollectMarkPopup(val context: Context) : PopupWindow(context), View.OnClickListener {

    internal val binding = CollectionSubstanceItemLibSettingBinding
        .inflate(LayoutInflater.from(context), null, false)

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        // A transparent color drawable serves as the background, so only the inflated layout is
        // visible.
        setBackgroundDrawable(ColorDrawable(0))
        update()
    }

    var onPositionCallback: ((Boolean) -> Unit)? = null

    var onMasterCallback: ((Int) -> Unit)? = null

    var onDeleteCallback: ((String?) -> Unit)? = null

    internal var label: String? = null


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.collect_label_ll -> {
                dismiss()
                // True only when the label row currently shows the mark_position string, false for
                // any other text.
                var position = binding.labelTv.text == context.getString(R.string.mark_position)
                onPositionCallback?.invoke(position)
            }
            R.id.collect_master_ll -> {
                dismiss()
                // Text matching the mark_master string yields 4; any other text yields 1.
                var master = if (binding.masterTv.text ==
                    context.getString(R.string.mark_master))
                    4 else 1
                onMasterCallback?.invoke(master)
            }
            R.id.collect_delete_ll -> {
                dismiss()
                onDeleteCallback?.invoke(label)
            }
        }
    }

}
