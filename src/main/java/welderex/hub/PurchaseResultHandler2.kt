/*
 * After a successful purchase, records the activity's book as a product for the user, unless the
 * current login user already has an active product for it. A failed payment or a null dtype does
 * nothing.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.HomeModuleWanXianChuActivity
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

class PurchaseResultHandler2(private val activity: HomeModuleWanXianChuActivity) :
    (AppPurchaseResultInfo) -> Unit {
    override fun invoke(result: AppPurchaseResultInfo) {
        if (result.payStatus) {
            // The module page keeps the book (module) id in dtype.
            val bookId = activity.dtype

            if (bookId != null) {
                // Because of this check, only books without an active product reach
                // saveUserProduct, which is stamped with the server time.
                val hasProductForBook = DBStudyBookApi.hasActiveProduct(
                    WelderexAppAccountApi.currentLoginUserUid,
                    bookId
                )

                if (!hasProductForBook) {
                    DBStudyBookApi.saveUserProduct(
                        bookId,
                        WelderexAppEnvApi.getServertime()
                    )
                }
            }
        }
    }
}
