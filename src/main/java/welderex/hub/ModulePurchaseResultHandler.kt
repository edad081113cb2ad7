package welderex.hub

import cn.telleto.android.digitize.module.home.ui.HomeModuleWanXianChuActivity
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

class ModulePurchaseResultHandler(private val activity: HomeModuleWanXianChuActivity) : (AppPurchaseResultInfo) -> Unit {
	override fun invoke(purchaseResultInfo: AppPurchaseResultInfo) {
		// 支付成功时的回调
		if (purchaseResultInfo.payStatus) {
			val bookId = activity.bookId

			if (null != bookId) {
				val isHas = DBStudyBookApi.hasActiveProduct(WelderexAppAccountApi.currentLoginUserUid, bookId)

				if (!isHas) {
					val nowTime = WelderexAppEnvApi.servertime

					DBStudyBookApi.saveUserProduct(bookId, nowTime)
				}
			}
		}
	}
}
