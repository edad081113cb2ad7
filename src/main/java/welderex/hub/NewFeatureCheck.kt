/*
 * Decides whether the home menu alert shows. A promotion flag is set when the promoted app was
 * never clicked or a cached spreading app has click state 1. A new feedback count above zero also
 * shows the alert.
 */
package welderex.hub

import welderex.hub.PromotionCache.PromotionCacheKeys
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi
import com.squareup.moshi.Types

object NewFeatureCheck {
    suspend fun check(): Boolean {
        // With no promotion info, adFlag falls back to false and only the feedback count decides.
        val adFlag = PromotionCacheKeys.getAppShowPromotion(2)?.let { info ->
            val clicksNum = PromotionRepo.getClickCount(info.nid)
            val showListCache by CachePref(0, "0042", String())
            var showAppAlert = false
            if (showListCache.isNotEmpty()) {
                val json = showListCache
                val type = Types.newParameterizedType(List::class.java, AppSpreadingInfo::class.java)
                // A parse failure is logged and getOrNull gives null, so showAppAlert stays false.
                val parsed = runCatching {
                    WelderexAppJsonApi.getMoshi().adapter<List<AppSpreadingInfo>>(type).nullSafe().fromJson(json)
                }
                parsed.exceptionOrNull()?.let { error ->
                    WelderexLogApi.exception("WelderexAppJsonApi", error, "fromJson() jsonStr=$json type=$type")
                }
                val showList = parsed.getOrNull()
                if (!showList.isNullOrEmpty()) {
                    showAppAlert = showList.any { spreading ->
                        val clickState by CounterPref("0053_" + spreading.pkgname, 0)
                        clickState == 1
                    }
                }
            }
            // For example, clicksNum 0 gives true whatever the list holds; clicksNum 3 with one
            // app at state 1 also gives true.
            clicksNum <= 0 || showAppAlert
        } ?: false
        return adFlag || WelderexUserPolicyApi.getNewFeedbackCount() > 0
    }
}
