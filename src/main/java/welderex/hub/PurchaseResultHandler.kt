/*
 * Handles a purchase result from the video player. After a successful payment for a lesson, it
 * records the lesson's dtype as a user product, stamped with the server time, unless the current
 * user already has an active product for that dtype. Failed payments do nothing.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

class PurchaseResultHandler(private val activity: VideoPlayerActivity) :  (AppPurchaseResultInfo) -> Unit{
    override fun invoke(purchaseResultInfo: AppPurchaseResultInfo) {
        if (purchaseResultInfo.payStatus) {
            // isLesson is compared with the string "1"; any other value, or null extraData,
            // skips saving.
            if (activity.extraData?.isLesson == "1") {
                val dtype = activity.extraData?.dtype
                // A null dtype skips both the lookup and the save.
                if (dtype != null &&
                    !DBStudyBookApi.hasActiveProduct(WelderexAppAccountApi.currentLoginUserUid, dtype)
                ) {
                    DBStudyBookApi.saveUserProduct(dtype, WelderexAppEnvApi.servertime)
                }
            }
        }
    }
}
