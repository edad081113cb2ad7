package welderex.hub

import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.operation.widget.AppAdDialogFragment
import com.welderex.log.api.WelderexLogApi

/**
 * 首页弹窗活动（类型 1）：以图片广告弹窗展示，点击交给 promotionExtraHandle（同 AppAdDialogFragment.onAdClick）。
 */
class PromotionDialogRunnable(
    private val promotion: AppPromotionInfo,
    private val activity: AppDispatcherActivity,
    private val promotionExtraHandle: ((android.view.View?, AppPromotionInfo) -> Unit)?
) : Runnable {
    override fun run() {
        try {
            val nid = promotion.nid
            val bannerFilePath = promotion.bannerFilePath
            // nid 与图片路径都存在才弹窗，否则只记日志
            if (nid.isNullOrEmpty() || bannerFilePath.isNullOrEmpty()) {
                WelderexLogApi.eLog("${PromotionCache.TAG}->showPromotionDialogs() nid=$nid bannerFilePath=$bannerFilePath")
                return
            }
            // 同一 nid 的弹窗已在显示时不再弹出
            if (PromotionManager.PromotionHelper.isNewFeatureDialogShowing(activity, nid)) return
            val dialog = AppAdDialogFragment.AppAdFragmentFactory.newInstance(nid, bannerFilePath)
            dialog.onAdClick = promotionExtraHandle
            dialog.show(activity.supportFragmentManager, "AppAdDialogFragment")
        } catch (e: Exception) {
            WelderexLogApi.exception(PromotionCache.TAG, e)
        }
    }
}
