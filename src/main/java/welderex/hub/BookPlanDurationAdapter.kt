/*
 * Binds BookPlanSelectionInfo rows and marks as selected the row whose adapter position equals
 * selectedPosition. Callers assign onDurationSelected and inputWatcher before rows are bound.
 * setSelectedPosition moves the mark and rebinds every row.
 */
package welderex.hub

import android.content.Context
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutBookPlanDurationItemBinding
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.BookPlanSelectionInfo

class BookPlanDurationAdapter(
    context: Context,
    val durationType: Int
) : BaseBindingAdapter4<LayoutBookPlanDurationItemBinding, Any>(
    context, R.layout.layout_book_plan_duration_item
) {

    @JvmField
    var selectedPosition = 0
    var onDurationSelected: (() -> Unit)? = null
    var inputWatcher: TextWatcher? = null

    override fun onBindItem(
        binding: LayoutBookPlanDurationItemBinding,
        item: Any,
        holder: RecyclerView.ViewHolder
    ) {
        // Any item that is not a BookPlanSelectionInfo throws ClassCastException here.
        val info = item as BookPlanSelectionInfo
        binding.setData(info)
        binding.tvReviewTime.setOnClickListener { onDurationSelected?.invoke() }
        binding.setSelected(selectedPosition == holder.adapterPosition)
        // A recycled row keeps its old listeners, so removing the watcher before adding it stops
        // it being attached twice.
        binding.etUserInput.removeTextChangedListener(inputWatcher)
        binding.etUserInput.addTextChangedListener(inputWatcher)
    }

    fun setSelectedPosition(position: Int) {
        // Selecting the current position again returns early and skips a full rebind.
        if (selectedPosition == position) return
        selectedPosition = position
        notifyDataSetChanged()
    }

}
