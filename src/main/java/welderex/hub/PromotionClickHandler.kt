/*
 * Handles a click on a promotion view. It adds one to the promotion's stored click count, records
 * its nid in user preferences, and then passes the click to PromotionManager's dispatch. A null or
 * empty nid skips only the count update. A database failure is logged, so the later steps still
 * run.
 */
package welderex.hub

import android.view.View
import android.widget.TextView
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi

internal class PromotionClickHandler(
    private val promotionInfo: AppPromotionInfo,
    private val activity: AppDispatcherActivity,
    private val textView: TextView,
    private val clickCallback: (View, AppPromotionInfo) -> Unit
) : (View) -> Unit {
    override fun invoke(v: View) {
        WelderexLogApi.nLog(PromotionManager.TAG + "->updatePromotionClickTimes() nid=" + promotionInfo.nid)
        val nid = promotionInfo.nid

        // 更新促销活动的nid点击数
        if (!nid.isNullOrEmpty()) {
            // This block runs one at a time with any other block that locks the same holder
            // instance.
            synchronized(TagNameHolder.instance) {
                try {
                    // If getDatabase returns null, the safe call skips the update without an
                    // error.
                    HubDatabase.getDatabase(true)
                        ?.execSQL(
                            "UPDATE table_operation_ad_info SET click_count=click_count+1 WHERE nid=?;",
                            arrayOf<Any?>(nid)
                        )
                } catch (e: Exception) {
                    // The exception is caught here, so saving the nid and dispatching the click
                    // still happen.
                    WelderexLogApi.exception(TagNameHolder.instance.getTagName(), e)
                }
            }
        }

        // 保存有点击事件的活动nid
        UserPrefsHelper.getInstance()
            .saveNid(promotionInfo.nid ?: "", "app_04_")

        // 调用消息事件分发业务处理
        PromotionManager.handlePromotionClickEvents2(activity, textView, promotionInfo) { view, info -> if (view != null) clickCallback(view, info) }
    }
}
