/*
 * Item click handler for a list of promoted apps. It resets every nonzero download progress, sets
 * the tapped app's flag to 2, and opens the app through the market API with a progress callback.
 */
package welderex.hub

import android.view.View
import com.welderex.framework.api.WelderexAppMarketApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo
import com.welderex.log.api.WelderexLogApi

class SpreadingItemClickListener(private val list: List<AppSpreadingInfo>?, private val adapter: SpreadingAppViewBinder, private val activity: AppDispatcherActivity) : BaseBindingAdapter3.ItemClickListener<AppSpreadingInfo> {
	override fun onItemClick2(v: View, position: Int, item: AppSpreadingInfo) {
		try {
			var index = 0
			// A null list throws here. This and any other error is caught and logged, so the click
			// is dropped.
			val size = list!!.size
			while (index < size) {
				if (list[index].downloadProgress > 0) {
					list[index].downloadProgress = 0
					adapter.notifyItemChanged(index)
				}
				index++
			}
			val promotionInfo = list[position]
			// Items without a package name only get their progress reset.
			if (!promotionInfo.pkgname.isNullOrEmpty()) {
				val key = "0053_${promotionInfo.pkgname}"
				ConfigFlag.Store.putInt(key, 2)
				adapter.notifyItemChanged(position)
				WelderexAppMarketApi.openPromotionApp(activity, promotionInfo, DownloadProgressCallback(promotionInfo, activity, adapter, position))
			}
		} catch (t: Throwable) {
			WelderexLogApi.exception(PromotionCache.TAG, t)
		}
	}
}
