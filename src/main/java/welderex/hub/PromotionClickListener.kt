/*
 * On a banner promotion click, this logs the nid, adds one to that promotion's click_count in the
 * hub database, records an event, and then hands off to PromotionManager. The database update and
 * the event record both run before the handoff.
 */
package welderex.hub

import android.view.View
import android.widget.ImageView
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.ui.view.AppBannerPromotionView
import com.welderex.log.api.WelderexLogApi

class PromotionClickListener(
    private val activity: AppDispatcherActivity,
    private val onClick: (View, AppPromotionInfo) -> Unit
) : AppBannerPromotionView.OnPromotionClickListener {
    override fun onPromotionClick(bannerView: ImageView, promotionInfo: AppPromotionInfo) {
        WelderexLogApi.nLog("${PromotionManager.TAG}->updatePromotionClickTimes() nid=${promotionInfo.nid}")
        val nid = promotionInfo.nid
        // A null or empty nid skips the database update, but the event is still recorded with an
        // empty id.
        if (!nid.isNullOrEmpty()) {
            // Locks on TagNameHolder so that this update is serialised with any other code that
            // locks the same object.
            synchronized(TagNameHolder) {
                try {
                    val operation_db = HubDatabase.DatabaseOps.getDatabase(true)
                    // nid is bound as a parameter. A null database skips the update, and any
                    // exception is logged but not rethrown, so the click handling still continues.
                    operation_db?.execSQL(
                        "UPDATE table_operation_ad_info SET click_count=click_count+1 WHERE nid=?;",
                        arrayOf(nid)
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(TagNameHolder.instance.getTagName(), e)
                }
            }
        }
        TaskLogger.instance.recordEvent(promotionInfo.nid ?: "", "app_04_")
        // The handoff callback drops calls that have a null view before onClick is invoked.
        PromotionManager.handlePromotionClickEvents2(activity, bannerView, promotionInfo) { v, info -> if (v != null) onClick(v, info) }
    }
}
