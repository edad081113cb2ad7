/*
 * Lists the app's promotions newest-first, with a date header on the first item of each date. On
 * the IO dispatcher it fetches promotions from PromotionCache, sorts them by date_from, and
 * records a show count and an "app_02_" event for each. It then fills the adapter and shows a
 * placeholder when the list is empty. Tapping an item hands it to
 * PromotionCache.handlePromotionClickEvents with no view or callback.
 */
package com.welderex.framework.repo.operation.widget

import android.view.View
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import welderex.hub.ActivityAppPromotionListBinding
import welderex.hub.BaseBindingAdapter3
import welderex.hub.BindingViewHolder
import welderex.hub.ItemAppPromotionBinding
import welderex.hub.PromotionCache
import welderex.hub.PromotionRepo
import welderex.hub.UserPrefsHelper
import welderex.hub.setOnDebouncedClickListener
import welderex.hub.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AppPromotionListActivity : AppBaseViewBindingActivity<ActivityAppPromotionListBinding>() {

    private val adapter by lazy { PromotionListAdapter() }

    override fun initViews() {
        // A 300 ms debounce ignores repeated back taps.
        binding.ivToolbarBack.setOnDebouncedClickListener(300L) { finish() }
        binding.rvPromotionList.adapter = adapter
        adapter.itemClickListener = object : BaseBindingAdapter3.ItemClickListener<AppPromotionInfo> {
            override fun onItemClick(view: View?, i: Int, item: AppPromotionInfo) {
                PromotionCache.handlePromotionClickEvents(this@AppPromotionListActivity, null, item, null)
            }
        }
    }

    override fun initData4() {
        launch {

            // Shows are recorded for every loaded promotion at load time, not as items scroll into
            // view.
            val list: List<AppPromotionInfo> = withContext(Dispatchers.IO) {
                // 根据日期排序
                val actList = PromotionCache.getAppShowPromotions(2)
                    .sortedByDescending { it.condition?.date_from }
                // 更新用户展示次数
                actList.forEach {
                    PromotionRepo.increaseShowCount(it.nid)
                    UserPrefsHelper.instance.recordEvent(it.nid.orEmpty(), "app_02_")
                }
                actList
            }
            adapter.setNewData(list)
            // 设置暂无广告字段
            binding.ivPlaceholder.setVisible(list.isEmpty())
        }
    }


    internal inner class PromotionListAdapter :
        BaseBindingAdapter3<AppPromotionInfo>(inflater = BannerPromotionInflater, null) {

        override fun convert(bindingHolder: BindingViewHolder, item: AppPromotionInfo) {
            val data: List<AppPromotionInfo?>? = data
            // Relies on the list being sorted by date. At position 0, getOrNull(-1) gives null, so
            // the first item shows its date. For dates A, A, B, the headers are A, hidden, B.
            val previousDate = data?.getOrNull(bindingHolder.bindingAdapterPosition - 1)?.condition?.date_from
            val currentDate = data?.getOrNull(bindingHolder.bindingAdapterPosition)?.condition?.date_from
            (bindingHolder.binding as ItemAppPromotionBinding).run {
                tvPromotionTime.text = if (previousDate == currentDate) "" else currentDate
                tvPromotionTime.setVisible(previousDate != currentDate)
                WelderexAppUiApi.loadNetImage(ivBanner, item.banner_img, 0)
            }
        }

    }

}
