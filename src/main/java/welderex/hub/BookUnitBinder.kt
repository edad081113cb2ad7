/*
 * Binds one row of the book-unit list: it casts the generic binding and item to their concrete
 * types and sets the book as the layout's data variable.
 */
package welderex.hub

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutBookUnitItemBinding
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.StudyBookEntity

class BookUnitBinder(context: Context) :
    BaseBindingAdapter4<ViewDataBinding, Any?>(context, R.layout.layout_book_unit_item) {
    override fun onBindItem(binding: ViewDataBinding, item: Any?, holder: RecyclerView.ViewHolder) {
        // A different binding type throws ClassCastException, while a null item is allowed and
        // binds null data.
        val unitBinding = binding as LayoutBookUnitItemBinding
        val book = item as StudyBookEntity?
        unitBinding.data = book
    }
}
