/*
 * Handles a purchase result for the video player. A successful payment on lesson extras saves a
 * local product record for the extras' dtype with the server time. The record is saved only when
 * the logged-in user has no active product for that dtype.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

class PurchaseCheckAction(val activity: VideoPlayerActivity) : Function1<AppPurchaseResultInfo, Unit> {

    override fun invoke(result: AppPurchaseResultInfo) {

        // A failed payment, missing extras, isLesson other than "1", or a null dtype leaves
        // storage untouched.
        if (result.payStatus && activity.extraData?.isLesson == "1") {
            activity.extraData?.dtype?.let { dtype ->
                if (!DBStudyBookApi.hasActiveProduct(WelderexAppAccountApi.getCurrentLoginUserUid(), dtype)) {
                    // 保持本地购买状态
                    DBStudyBookApi.saveUserProduct(dtype, WelderexAppEnvApi.servertime)
                }
            }
        }
    }
}
