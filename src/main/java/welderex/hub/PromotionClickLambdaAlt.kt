/*
 * Runs when a promotion image is clicked. It adds one to click_count for the row matching the nid,
 * stores the nid with the app_04_ prefix in user prefs, and forwards to the common promotion click
 * handling with the given handler.
 */
package welderex.hub

import android.view.View
import android.widget.ImageView
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi

class PromotionClickLambdaAlt(private val info: AppPromotionInfo, private val activity: AppDispatcherActivity, private val imageView: ImageView, private val clickHandler: (View, AppPromotionInfo) -> Unit) : (View) -> Unit {
	override fun invoke(view: View) {
		WelderexLogApi.nLog("${PromotionCache.TAG}->updatePromotionClickTimes() nid=${info.nid}")
		val nid = info.nid
		if (!nid.isNullOrEmpty()) {
			// The write runs only for a non-empty nid and holds the TagNameHolder instance lock.
			// Failures are logged, not rethrown.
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
		sp.record(info.nid ?: "", "app_04_")
		PromotionCache.PromotionCacheKeys.handlePromotionClickEvents2(activity, imageView, info, clickHandler)
	}
}
