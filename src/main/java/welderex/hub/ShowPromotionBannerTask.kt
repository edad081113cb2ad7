/*
 * Runnable that shows a promotion banner inside a container. It needs both a nid and a banner file
 * path. It adds an ImageView loaded from the file and counts the showing in OperationAdDao. It
 * records the nid through UserPrefsHelper and sends debounced clicks to PromotionManager with the
 * callback.
 */
package welderex.hub

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi

class ShowPromotionBannerTask(
    private val promotionInfo: AppPromotionInfo,
    private val container: ViewGroup,
    private val activity: AppDispatcherActivity,
    private val callback: (Any?, Any?) -> Unit
) : Runnable {
    override fun run() {

        // Any exception from the steps below is logged under the promotion tag instead of reaching
        // the caller's thread.
        runCatching {

            // Null and empty strings both fail these checks, so the else branch covers either
            // field being missing.
            if (promotionInfo.nid?.isNotEmpty() == true && promotionInfo.bannerFilePath?.isNotEmpty() == true) {

                container.setVisibility(View.VISIBLE)
                val imageView = ImageView(activity)
                container.addView(imageView)
                WelderexAppUiApi.loadFileImage(imageView, promotionInfo.bannerFilePath, 0, true)

                // The count and the preference write happen on every run, and each run adds
                // another ImageView to the container.
                OperationAdDao.increaseShowCount(promotionInfo.nid)
                UserPrefsHelper.instance
                    .setStringDecrypted(promotionInfo.nid ?: "", "app_02_")
                // Taps within 300 ms of the last handled one are ignored, so a double tap triggers
                // only one banner action.
                imageView.setOnDebouncedClickListener(300L) {
                    PromotionManager.onPromotionBannerClick(promotionInfo, activity, imageView, callback)
                }
            } else {

                // Logs the fields behind the skip so that a missing nid or file path can be told
                // apart.
                WelderexLogApi.eLog(PromotionManager.TAG + "->showAppHomePromotions() type=" + promotionInfo.type + " nid=" + promotionInfo.nid + " giftPromotionContainer=" + container + " imageFilePath=" + promotionInfo.bannerFilePath)
            }
        }.onFailure { WelderexLogApi.exception(PromotionManager.TAG, it) }
    }
}
