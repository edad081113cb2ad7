package welderex.hub

import android.view.View
import android.view.ViewGroup
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo

/**
 * 运营推广入口：展示、点击与限时购状态，具体逻辑在 PromotionCache。
 */
class PromotionManager {
    companion object PromotionHelper {
        @JvmField
        val TAG: String = PromotionManager::class.java.simpleName

        @JvmField
        val INSTANCE: PromotionHelper = this

        /** 倒计时剩余秒数低于此值即视为结束 */
        const val DELAY_SECONDS = 1L

        /** 购买弹框已展示次数（配置项 0055） */
        @JvmStatic
        fun getPurchaseDialogShowCount(countFlag: ConfigFlag<Int>): Int = countFlag.value

        @JvmStatic
        fun isNewFeatureDialogShowing(activity: AppDispatcherActivity?, nid: String?): Boolean =
            PromotionCache.isNewFeatureDialogShowing(activity, nid)

        @JvmStatic
        fun handlePromotionClickEvents2(
            activity: AppDispatcherActivity?, view: View?, promotionInfo: AppPromotionInfo?,
            promotionExtraHandle: ((View?, AppPromotionInfo) -> Unit)?
        ) = PromotionCache.handlePromotionClickEvents(activity, view, promotionInfo, promotionExtraHandle)

        /** 横幅点击：累加点击次数、记 app_04_ 标签，再分发点击事件 */
        @JvmStatic
        fun onPromotionBannerClick(
            promotionInfo: AppPromotionInfo, activity: AppDispatcherActivity?, view: View?,
            promotionExtraHandle: ((View?, AppPromotionInfo) -> Unit)?
        ) {
            val nid = promotionInfo.nid
            if (!nid.isNullOrEmpty()) {
                try {
                    HubDatabase.DatabaseOps.getDatabase(true)?.execSQL(
                        "UPDATE table_operation_ad_info SET click_count=click_count+1 WHERE nid=?;", arrayOf(nid)
                    )
                } catch (e: Exception) {
                    com.welderex.log.api.WelderexLogApi.exception(TAG, e)
                }
            }
            UserPrefsHelper.instance.record(promotionInfo.nid ?: "", "app_04_")
            handlePromotionClickEvents2(activity, view, promotionInfo, promotionExtraHandle)
        }

        @JvmStatic
        fun getAppShowPromotion(type: Int): AppPromotionInfo? = PromotionCache.getAppShowPromotion(type)

        @JvmStatic
        fun getItems(type: Int): ArrayList<AppPromotionInfo> = PromotionCache.getAppShowPromotions(type)

        @JvmStatic
        fun setLimitedTimePurchaseStatus2(status: Int, nid: String?) = PromotionCache.setLimitedTimePurchaseStatus(status, nid)

        /** 限时购剩余秒数 */
        @JvmStatic
        fun getRemainingTime(nid: String?): Long = PromotionCache.getLimitedTimePurchaseLeftTime(nid)

        @JvmStatic
        fun showLimitTimePurchaseActivity(nid: String?, isCountDownReminder: Boolean) =
            PromotionCache.showLimitTimePurchaseActivity(nid, isCountDownReminder)

        @JvmStatic
        fun getAppShowPromotions(promotionType: Int): ArrayList<AppPromotionInfo> = PromotionCache.getAppShowPromotions(promotionType)

        /** 打开小程序 */
        @JvmStatic
        fun openApplets2(appletId: String?, miniProgramPath: String?, miniProgramType: String?, query: String?) =
            PromotionCache.openApplets(appletId, miniProgramPath, miniProgramType, query)

        /** 按推广参数分发点击事件 */
        @JvmStatic
        fun dispatchPromotionEvents2(activity: AppDispatcherActivity?, promotionParams: Map<String, String>?) =
            PromotionCache.dispatchPromotionEvents(activity, promotionParams)

        @JvmStatic
        fun showAppBannerPromotions(
            activity: AppDispatcherActivity, bannerPromotionContainer: ViewGroup?,
            promotionExtraHandle: ((View?, AppPromotionInfo) -> Unit)?,
            bindSpreadingContainer: ViewGroup?, cancelBindSpreadingBtn: View?
        ) = PromotionCache.showAppBannerPromotions(activity, bannerPromotionContainer, promotionExtraHandle, bindSpreadingContainer, cancelBindSpreadingBtn)
    }
}

/** 运营推广入口（PromotionManager 的伴生对象） */
typealias PromotionHelper = PromotionManager
