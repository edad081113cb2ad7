/*
 * Declares the purchase operations a payment implementation provides. A purchase can start from
 * one package, from a package id with an amount, or from a list of packages. Implementations also
 * receive activity results and payment callbacks and can restore purchases. Outcomes reach callers
 * through the optional callback as AppPurchaseResultInfo.
 */
package welderex.hub

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo
import org.json.JSONArray

interface PurchaseBridge {
    fun startPurchase(
        aty: FragmentActivity?,
        packageId: String?,
        packageName: String?,
        packagePrice: String?,
        packageUniqueId: String?,
        canBuyAgainFlag: Boolean?,
        addGameArray: JSONArray?,
        isCommonPayType: Boolean,
        creditType: String?,
        assetid: String?,
        callback: ((info: AppPurchaseResultInfo) -> Unit)?)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    /**
     * By default, any result object is passed straight to onWeixinPayCallBack, so implementers
     * handle it in one place.
     */
    fun handleResult(data: Any?) = onWeixinPayCallBack(data)

    /** 微信支付结果 */
    fun onWeixinPayCallBack(resp: Any?)
    fun startPurchaseWithId(
        aty: FragmentActivity?,
        packageId: String,
        amount: Int,
        productId: String,
        userId: String,
        callback: ((info: AppPurchaseResultInfo) -> Unit)?
    )
    fun startPurchaseWithList(
        aty: FragmentActivity?,
        packageList: List<String>?,
        packageName: String?,
        packagePrice: String?,
        packageUniqueId: String?,
        canBuyAgainFlag: Boolean?,
        addGameArray: JSONArray?,
        isCommonPayType: Boolean,
        creditType: String?,
        assetid: String?,
        callback: ((info: AppPurchaseResultInfo) -> Unit)?)

    fun restorePurchases(aty: FragmentActivity)
}
