/*
 * Wraps a view binding as a RecyclerView row, keeping the bound item and its owning adapter on the
 * holder.
 */
package welderex.hub

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingViewHolder<T, VB : ViewBinding>(val binding: VB) :
    RecyclerView.ViewHolder(
        binding.root
    ) {
    var owner: BaseBindingAdapter3<T>? = null
    var item: T? = null

    fun setViewVisible(view: View, isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    companion object {
        const val defaultFlag = 0
    }

}
