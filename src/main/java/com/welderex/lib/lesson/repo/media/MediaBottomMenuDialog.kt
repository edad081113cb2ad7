/*
 * Bottom sheet that lists playback speed labels, marks the label at the given position and reports
 * the tapped position. initViews clears the sheet background, sets its peek height and wires the
 * close button, and initData fills the list. A tap calls onSpeedSelected with the row position and
 * then dismisses the sheet. Neither the dialog nor the adapter keeps a selection of its own, so
 * the highlight stays on the position passed in.
 */
package com.welderex.lib.lesson.repo.media

import android.graphics.Color
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welderex.framework.base.AppBaseViewBindingBottomSheetDialogFragment
import com.welderex.lib.lesson.databinding.ModuleMediaLayoutDialogSpeedSettingBinding
import com.welderex.lib.lesson.databinding.ModuleMediaLayoutItemPlaySpeedListBinding
import welderex.hub.BaseBindingAdapter3
import welderex.hub.BindingViewHolder
import kotlin.Triple
import welderex.hub.setOnDebouncedClickListener
import kotlin.math.min

@StabilityInferred(parameters = 0)
class MediaBottomMenuDialog(
    private val speedOptions: List<String> = emptyList(),
    private val selectedPosition: Int = -1
) : AppBaseViewBindingBottomSheetDialogFragment<ModuleMediaLayoutDialogSpeedSettingBinding>() {

    /**
     * Must be set before the user taps; if it is still null, a tap only dismisses the sheet.
     */
    @JvmField var onSpeedSelected: ((Int) -> Unit)? = null

    override fun initData() {

        val adapter = PlaySpeedAdapter(speedOptions, selectedPosition)
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding!!.recycleView.layoutManager = layoutManager
        binding!!.recycleView.adapter = adapter
        adapter.onItemClickListener = object : BaseBindingAdapter3.ItemClickListener<String> {
            override fun onItemClick(view: View?, position: Int, data: String) {
                onSpeedSelected?.invoke(position)
                dismiss()
            }
        }
    }

    /**
     * The first value is the shorter screen side, e.g. 1080 on a 1080x2340 screen in either
     * orientation; -2 equals ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    override fun getWindowParams() = Triple<Int, Int, Float>(
        min(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels),
        -2,
        0.5f
    )

    class PlaySpeedAdapter(
        data: List<String>?,
        private val selectedPosition: Int
    ) : BaseBindingAdapter3<String>({ inflater, parent, attachToParent ->
        ModuleMediaLayoutItemPlaySpeedListBinding.inflate(inflater, parent, attachToParent)
    }, data) {
        override fun convert(holder: BindingViewHolder, item: String) {
            val binding = holder.binding as ModuleMediaLayoutItemPlaySpeedListBinding
            binding.title.text = item
            // Only the row whose adapter position equals selectedPosition turns red. With the
            // default -1, no row matches, so every row is grey.
            binding.title.setTextColor(if (selectedPosition == holder.bindingAdapterPosition) Color.RED else Color.GRAY)
        }
    }

    override fun initViews() {

        // BottomSheetBehavior.from throws unless the parent's layout params carry a
        // BottomSheetBehavior, so the root view must sit directly in the sheet container.
        val bottomSheetBehavior = BottomSheetBehavior.from(rootView.parent as View)

        (rootView.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // This is posted so the height is read after layout, because before layout it is 0.
        // Setting the peek height to the full content height makes the sheet open showing all of
        // its content.
        rootView.post {
            bottomSheetBehavior.peekHeight = rootView.height
        }

        // The 300 ms debounce stops quick repeated taps from calling dismiss more than once.
        binding!!.tvDialogDismiss.setOnDebouncedClickListener(300L) {
            dismiss()
        }
    }

}
