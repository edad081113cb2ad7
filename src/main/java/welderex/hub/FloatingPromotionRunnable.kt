/*
 * When run, shows one promotion as a banner image inside the given container, makes the container
 * visible, records the display, and attaches a debounced click handler. A promotion that lacks an
 * id or a banner file is only logged. Any throwable is caught and logged, so run itself never
 * throws.
 */
package welderex.hub

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi

class FloatingPromotionRunnable(
    val promotion: AppPromotionInfo,
    val container: ViewGroup,
    val activity: AppDispatcherActivity,
    val scope: (View, AppPromotionInfo) -> Unit,
) : Runnable {

    override fun run() {
        try {
            val nid = promotion.nid
            val bannerFilePath = promotion.bannerFilePath
            // Both the id and the banner path must be non-empty. Each run adds a new ImageView, so
            // running twice leaves two banners in the container.
            if (!nid.isNullOrEmpty() && !bannerFilePath.isNullOrEmpty()) {
                container.visibility = View.VISIBLE
                val imageView = ImageView(activity)
                container.addView(imageView)

                WelderexAppUiApi.loadFileImage(
                    imageView,
                    promotion.bannerFilePath,
                    0,
                    true
                )

                // The show count and the shown mark are both keyed by the same nid, and the mark
                // uses the prefix app_02_.
                OperationAdDao.increaseShowCount(nid)
                UserPrefsHelper.instance.markShown(nid, "app_02_")


                // 监听点击
                imageView.setOnDebouncedClickListener(300L, PromotionClickLambda(promotion, activity, imageView, scope))
            } else {
                WelderexLogApi.eLog(PromotionCache.TAG + "->showAppHomePromotions() type=${promotion.type} nid=${promotion.nid} floatingPromotionContainer=${container} imageFilePath=${promotion.bannerFilePath}")
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(PromotionCache.TAG, e)
        }
    }
}
