/*
 * Presents a bottom sheet where the user picks one of several lesson price options and confirms
 * the choice. The options fill a three-column grid whose adapter tracks the selected position.
 * Tapping an option moves the highlight and refreshes the price texts through updatePriceInfo, and
 * the confirm button passes the selected option to onPriceConfirmed before dismissing. The wording
 * of the price header depends on comparing each option's grant with the grant held in the
 * activity-scoped LessonHubViewModel.
 */
package com.welderex.lib.lesson.repo.media

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingBottomSheetDialogFragment
import com.welderex.lib.lesson.R
import com.welderex.lib.lesson.databinding.ModuleLessonLayoutDialogPurchaseContentBinding
import com.welderex.lib.lesson.databinding.ModuleLessonLayoutItemPurchaseContentBinding
import com.welderex.lib.lesson.pojo.LessonPriceInfo
import welderex.hub.BaseBindingAdapter3
import welderex.hub.BindingViewHolder
import welderex.hub.BottomSheetRunnable
import welderex.hub.LessonHubViewModel
import kotlin.Triple
import welderex.hub.setOnDebouncedClickListener

/**
 * 课程购买内容
 *
 */

class LessonPurchaseContentDialog(val priceList: ArrayList<LessonPriceInfo>?, val selectedIndex:Int, val isVip:Boolean, private val imageUrl:String?): AppBaseViewBindingBottomSheetDialogFragment<ModuleLessonLayoutDialogPurchaseContentBinding>(){

    private val viewModel by activityViewModels<LessonHubViewModel>()

    private var priceAdapter:PriceAdapter?=null

    /**
     * Assigned by the caller. It receives null when priceList is null or the selected position is
     * out of range.
     */
    var onPriceConfirmed: ((LessonPriceInfo?) -> Unit)? = null

    override fun initData() {
        // The adapter starts on selectedIndex so its highlight matches the price that initViews
        // shows. A full refresh is used because the highlight depends on selectedPosition rather
        // than on item data.
        priceAdapter=PriceAdapter(priceList)
        priceAdapter?.selectedPosition=selectedIndex
        priceAdapter?.notifyDataSetChanged()
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        binding.recycleView.layoutManager = gridLayoutManager
        binding.recycleView.adapter = priceAdapter
        priceAdapter?.itemClickListener = object : BaseBindingAdapter3.ItemClickListener<LessonPriceInfo> {
            override fun onItemClick2(v: View, position: Int, item: LessonPriceInfo) {
                val priceData = item as LessonPriceInfo
                // Every row is rebound so the old highlight is cleared and the new one drawn.
                priceAdapter?.selectedPosition=position
                priceAdapter?.notifyDataSetChanged()
                onItemSelected(position,priceData)
            }
        }
    }
    /**
     * The width is the shorter screen side, so the sheet keeps one width in both orientations. On
     * a 1080 x 2340 screen it is 1080 pixels whether the device is held upright or sideways.
     */
    override fun getWindowParams(): Triple<Int, Int, Float> {
        // 取屏幕宽高中较小的一边（像素）作为宽度

        val screenWidth =
            if (resources.displayMetrics.widthPixels > resources.displayMetrics.heightPixels) {
                resources.displayMetrics.heightPixels
            } else {
                resources.displayMetrics.widthPixels
            }
        return Triple(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f)
    }
    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // The sheet's container is rootView's parent, and its background is set to transparent.
        // Expansion to STATE_EXPANDED is posted to the view's queue rather than applied at once.
        val bottomSheetBehavior = BottomSheetBehavior.from(rootView.parent as View)
        (rootView.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // 设置展开状态
        rootView.post(
            BottomSheetRunnable(
                BottomSheetBehavior.STATE_EXPANDED,
                bottomSheetBehavior,
                this
            )
        )
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // Taps within 300 ms of each other are ignored, so the callback fires once per press. A
        // null adapter falls back to position 0.
        binding.tvDialogCommit.setOnDebouncedClickListener(300L) {
            onPriceConfirmed?.invoke(priceList?.getOrNull(priceAdapter?.selectedPosition?:0))
            dismiss()
        }
        WelderexAppUiApi.loadNetImage(binding.ivModuleCover, imageUrl,R.drawable.bg_lesson_menu_demo)
        // If selectedIndex is out of range or the list is null, the price texts stay as laid out
        // until an option is tapped.
        priceList?.getOrNull(selectedIndex)?.let {
            updatePriceInfo(it)
        }
    }
    @SuppressLint("SetTextI18n")
    fun updatePriceInfo(priceInfo:LessonPriceInfo){
        // Only the first quantity entry supplies the non-VIP price and the original price; VIP
        // users see vip_price instead.
        val priceInfoList=priceInfo.quantity_subs?.firstOrNull()
        if (isVip){
            binding.tvPriceShow.text=priceInfo.vip_price
        }else{
            binding.tvPriceShow.text=priceInfoList?.priceText
        }

        // The original price appears struck through with a ￥ prefix, and is cleared when it is
        // empty or absent.
        if (priceInfoList?.priceOriginalText.isNullOrEmpty()){
            binding.tvPriceOrigin.text=null
        }else{
            binding.tvPriceOrigin.paint.flags = binding.tvPriceOrigin.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvPriceOrigin.text= "￥${priceInfoList?.priceOriginalText}"
        }
        binding.tvDialogCommit.text=getString(R.string.lesson_purchase_now,if (isVip){priceInfo.vip_price}else{priceInfoList?.priceText})
        // A matching grant labels the purchase as the VIP or full-chapter offer, depending on
        // isVip. Any other grant is labelled as a single chapter.
        if (priceInfo.grant==viewModel.grant){
            binding.tvPurchasePrefix.text=if (isVip){getString(R.string.text_vip_chapter)
            }else{
                getString(R.string.text_all_chapter)
            }

        }else{
            binding.tvPurchasePrefix.text=getString(R.string.text_single_chapter)
        }
    }
    private val onItemSelected: (Int, LessonPriceInfo) -> Unit = { _, priceData ->
        updatePriceInfo(priceData)
    }

    class PriceAdapter(dataList: List<LessonPriceInfo>?) :
        BaseBindingAdapter3<LessonPriceInfo>(
            ModuleLessonLayoutItemPurchaseContentBinding::inflate,
            dataList
        ) {
            /**
             * Starts at 0 until initData sets it. Each row compares it with its
             * bindingAdapterPosition when bound.
             */
            var selectedPosition:Int=0
        override fun convert(bindingHolder: BindingViewHolder, item: LessonPriceInfo) {
                val bind =bindingHolder.binding as ModuleLessonLayoutItemPurchaseContentBinding
                bind.tvVolumeTitle.text=item.title
                if (selectedPosition==bindingHolder.bindingAdapterPosition){
                    bind.tvVolumeTitle.setTextColor(ContextCompat.getColor(bindingHolder.itemView.context, R.color.purchase_activate))
                    bind.llTitleContent.setBackgroundResource( R.drawable.bg_round_purchase_selected)
                }else{
                    bind.tvVolumeTitle.setTextColor(ContextCompat.getColor(bindingHolder.itemView.context, R.color.font_color_main))
                    bind.llTitleContent.setBackgroundResource( R.drawable.bg_round_purchase_normal)
                }
            }
        }

}
