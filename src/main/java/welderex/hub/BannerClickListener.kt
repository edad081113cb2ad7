/*
 * Handles a banner tap by adding one to the stored click count for the promotion's nid, recording
 * the nid in user prefs, and then passing the activity, banner, info and caller's handler to the
 * shared promotion click handling.
 */
package welderex.hub

import android.view.View
import android.widget.ImageView
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.ui.view.AppBannerPromotionView
import com.welderex.log.api.WelderexLogApi

class BannerClickListener(private val activity: AppDispatcherActivity?, private val clickHandler: (View, AppPromotionInfo) -> Unit) : AppBannerPromotionView.OnPromotionClickListener {
	override fun onBannerClick(bannerView: ImageView, promotionInfo: AppPromotionInfo) {
		WelderexLogApi.nLog("${PromotionCache.TAG}->updatePromotionClickTimes() nid=${promotionInfo.nid}")
		val nid = promotionInfo.nid
		if (!nid.isNullOrEmpty()) {
			// The update runs while holding the TagNameHolder instance lock. A database error is
			// only logged, so the tap still goes on.
			synchronized(TagNameHolder.instance) {
				try {
					val db = HubDatabase.getDatabase(true)
					db?.execSQL("UPDATE table_operation_ad_info SET click_count=click_count+1 WHERE nid=?;", arrayOf(nid))
				} catch (exc: Exception) {
					WelderexLogApi.exception(TagNameHolder.instance.getTagName(), exc)
				}
			}
		}
		val sp = UserPrefsHelper.Holder.getInstance()
		// A null nid is recorded as an empty string, even though the count update above was
		// skipped.
		sp.record(promotionInfo.nid ?: "", "app_04_")
		PromotionCache.PromotionCacheKeys.handlePromotionClickEvents2(activity, bannerView, promotionInfo, clickHandler)
	}
}
