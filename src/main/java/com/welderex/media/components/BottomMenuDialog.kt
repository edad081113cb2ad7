/*
 * A bottom sheet that lists string options, shows the one at selectedIndex in red, reports the
 * tapped position to itemClickListener and then closes. initData builds the adapter and the list;
 * initViews clears the sheet container's background, posts a DeferredTask holding the sheet
 * behavior, and makes dismissView close the dialog.
 */
package com.welderex.media.components

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welderex.framework.base.AppBaseViewBindingBottomSheetDialogFragment
import welderex.hub.BaseBindingAdapter3
import welderex.hub.BindingViewHolder
import welderex.hub.DeferredTask
import welderex.hub.PlaySpeedItemBinding
import welderex.hub.SpeedSettingBinding
import kotlin.Triple
import welderex.hub.setOnDebouncedClickListener

class BottomMenuDialog(
    private val items:List<String>,
    private val selectedIndex:Int) : AppBaseViewBindingBottomSheetDialogFragment<SpeedSettingBinding>() {

    /**
     * Called with the tapped position before dismiss; when null, a tap only closes the sheet.
     */
    var itemClickListener : ((Int)->Unit)? = null

    override fun initData() {
        val menuAdapter = MenuAdapter(items,selectedIndex)
        val linearLayoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        binding.recycleView.apply {
            layoutManager = linearLayoutManager
            adapter = menuAdapter
        }

        menuAdapter.itemClickListener = object :BaseBindingAdapter3.ItemClickListener<String> {
            override fun onItemClick(view: View?, position: Int, data: String) {
                itemClickListener?.invoke(position)
                dismiss()
            }
        }
    }

    override fun getWindowParams(): Triple<Int, Int, Float> {
        // Width is the shorter screen side, so 1080x2400 and 2400x1080 both give 1080.
        val width = if (resources.displayMetrics.widthPixels > resources.displayMetrics.heightPixels)
            resources.displayMetrics.heightPixels else resources.displayMetrics.widthPixels

        return Triple(width, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f)
    }

    /*
     *  菜单列表适配器，选中项标红
     */
    class MenuAdapter(dataList: List<String>?,private val selectedIndex: Int) : BaseBindingAdapter3<String>(PlaySpeedItemBinding::inflate, dataList) {
        override fun convert(helper: BindingViewHolder, item: String) {
            val binding = helper.binding as PlaySpeedItemBinding
            binding.run {
                titleView.text = item
                // Compares against the bound adapter position; a selectedIndex outside the list
                // leaves every row gray.
                titleView.setTextColor(if(selectedIndex == helper.bindingAdapterPosition) Color.RED else Color.GRAY)
            }
        }
    }

    override fun initViews() {
        // The parent of rootView is used as the sheet container: its behavior is read and its
        // background made transparent.
        val bottomSheet = rootView.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        (rootView.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // Posted to rootView, so it runs after the current pass on the view's message queue rather
        // than immediately.
        rootView.post(DeferredTask(1, behavior, this))

        // Repeated taps within the 300 interval are folded into one dismiss.
        binding.dismissView.setOnDebouncedClickListener(300) {
            dismiss()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
