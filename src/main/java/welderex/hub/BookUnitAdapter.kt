/*
 * Binds each StudyBookEntity to a row of layout_book_unit_thin_item and marks as selected the one
 * row whose adapter position equals selectedPosition.
 */
package welderex.hub

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutBookUnitThinItemBinding
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.StudyBookEntity

class BookUnitAdapter(context: Context) : BaseBindingAdapter4<LayoutBookUnitThinItemBinding, StudyBookEntity>(context, R.layout.layout_book_unit_thin_item) {
    /**
     * Starts at -1, so no row is selected. It is read only while a row binds, so rows already on
     * screen keep their old state until they are rebound.
     */
    var selectedPosition = -1
    override fun onBindItem(binding: LayoutBookUnitThinItemBinding, entity: StudyBookEntity, holder: RecyclerView.ViewHolder) {
        binding.data = entity
        binding.select = holder.adapterPosition == selectedPosition
    }
}
