/*
 * Drives an in-app purchase from request to result. Each start method checks its inputs, resets
 * and fills the session fields, and asks the server for an order on a worker thread. It then
 * passes the order's content to the chosen channel: Alipay, WeChat, vivo, Huawei IAP, Honor or a
 * QR-code dialog. Channel outcomes come back through handlePayResult. On success it may send
 * receipt notifications, requests authorization off the main thread, then posts authPayCallback to
 * close the loading dialog, show any notice and invoke the caller's callback. On failure it shows
 * a toast, reports to resultCallback and cancels the order. Activity results and SDK callbacks
 * read the same fields (orderId, payGrant/payGrants, payCtype, callbacks, activityRef), so
 * starting a second purchase before the first finishes overwrites the first one's state.
 */
package welderex.hub

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity

import com.alipay.sdk.app.PayTask
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppMarketApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.network.pojo.PayReceiptNotifyBean
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.pay.pojo.WxPayContentInfo
import com.welderex.pay.ui.DialogQrPay
import com.welderex.plugin.honor.honorads.HonorAdsRequestHelper
import com.welderex.plugin.honor.honorapi.HonorIapRequestHelper
import com.welderex.plugin.honor.honorapi.HonorPurchaseProductInfo
import com.welderex.plugin.vivo.util.VivoUnionHelper
import com.welderex.plugin.zhy.huaweiads.HuaweiAdsRequestHelper
import com.welderex.plugin.zhy.huaweiapi.IapApiCallback
import com.welderex.plugin.zhy.huaweiapi.IapRequestHelper
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.IsEnvReadyResult
import com.huawei.hms.iap.entity.IsSandboxActivatedReq
import com.huawei.hms.iap.entity.IsSandboxActivatedResult
import com.huawei.hms.iap.entity.PurchaseIntentResult
import com.huawei.hms.jos.AppParams
import com.huawei.hms.jos.JosApps
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.vivo.unionsdk.open.VivoPayInfo

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.text.DecimalFormat

import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements PurchaseBridge; one instance keeps the state of the current purchase session in the
 * fields below, which worker-thread tasks and main-thread callbacks both read and write.
 */
class PayManager : PurchaseBridge {
    /**
     * Filled by startWxPay from WxApiManager each time a WeChat payment starts; null until the
     * first one.
     */
    private var wxApi: IWXAPI? = null
    /**
     * Soft reference to the activity that started the session; the collector may clear it under
     * memory pressure, so every get() can return null, and authPayCallback then logs instead of
     * showing its dialogs.
     */
    private var activityRef: SoftReference<FragmentActivity>? = null
    /**
     * Server order number of the current session, set only after the order request returns
     * non-empty content; every result handler passes it on to the callbacks and to cancelOrder.
     */
    private var orderId: String? = null
    /**
     * Single grant of the current session; startPayInternal sets at most one of this and
     * payGrants, and startPurchaseWithId leaves both null.
     */
    private var payGrant: String? = null
    private var payGrants: List<String>? = null
    /**
     * Payment type of the last order in startPayInternal that returned content; handlePayResult
     * and authPayCallback branch on it, and startPurchaseWithId neither sets nor clears it.
     */
    private var payCtype: String? = null
    /**
     * Callback for grant-based purchases; it is also the only callback the failure path of
     * handlePayResult invokes.
     */
    private var resultCallback: ((info: AppPurchaseResultInfo) -> Unit)? = null
    /**
     * Callback for goods orders from startPurchaseWithId, invoked only when a successful order
     * counts as a mall order; startPayInternal never touches it, so it keeps the last goods
     * callback.
     */
    private var goodsResultCallback: ((info: AppPurchaseResultInfo) -> Unit)? = null
    private val TAG: String by lazy { "WelderexAppPayApi" }
    /**
     * Posts work from worker tasks back to the main looper; handlePayResult relies on its
     * first-in, first-out order so the dialog-showing post runs before the authPayCallback post.
     */
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) } // 主线程handler

    /**
     * startPurchaseWithId(), 开始请求商品支付接口
     * 1. 第一步请求下单接口, 请求后会得到支付方式的支付信息
     * 2. 第二步根据不同的支付方式处理支付数据
     */
    override fun startPurchaseWithId(
        activity: FragmentActivity?, goodsId: String,
        quantity: Int, addressId: String, ctype: String, callback: ((info: AppPurchaseResultInfo) -> Unit)?
    ) {
        WelderexLogApi.nLog(
            "startPayForGoods() activity=${activity?.localClassName} goodsId=$goodsId" +
                    " quantity=$quantity addressId=$addressId ctype=$ctype"
        )
        // 清除会话缓存的数据
        orderId = null
        payGrant = null
        payGrants = null
        resultCallback = null
        // The old reference is cleared before validation, so even a rejected call drops the
        // previous activity; resultCallback is nulled above, so a failed goods order reaches no
        // callback at all.
        activityRef?.clear()
        // A missing activity, or an empty goodsId or ctype, gets a toast of the raw message and no
        // callback.
        if (activity == null || goodsId.isEmpty() || ctype.isEmpty()) {
            val msg =
                "startPayForGoods() create order params error activity=$activity goodsId=$goodsId ctype=$ctype!"
            WelderexLogApi.eLog(msg)
            WelderexAppUiApi.showToast(msg)
            return
        }
        activityRef = SoftReference(activity)
        // Only goodsResultCallback is set for goods orders; resultCallback stays null from the
        // reset above.
        goodsResultCallback = callback
        // 显示先"正在创建订单..."
        WelderexAppUiApi.showToast(R.string.pay_module_order_create)
        // 开启子线程去请求订单接口
        WelderexAppThreadApi.executeTask {
            // Blocking network call on the worker thread; the returned bean carries orderData,
            // orderId, state and msg.
            val orderBean =
                WelderexAppRequestApi.orderForGoods(
                    goodsId, quantity, addressId, ctype
                )
            // 处理订单
            if (orderBean.orderData == null) {
                val msg =
                    "startPay() order.php request error orderData=${orderBean.orderData}" +
                            " state=${orderBean.state} msg=${orderBean.msg}!"
                WelderexLogApi.eLog(msg)
                // Shows the server's message rather than a fixed string; no callback and no cancel
                // request follow.
                WelderexAppUiApi.showToast(orderBean.msg)
            } else {
                // optString yields an empty string for a missing key, so a missing content falls
                // through to the state check below.
                val content: String? = orderBean.orderData?.optString("content")
                if (!content.isNullOrEmpty()) {
                    WelderexLogApi.nLog("startPay() order.php success open third pay ctype=$ctype")
                    // 缓存订单号
                    orderId = orderBean.orderId
                    // Only alipay and wxpay are handled for goods orders; any other ctype caches
                    // the order number and then starts nothing.
                    if (ctype == "alipay") {
                        //支付宝支付
                        startAliPay(activity, orderBean.orderData!!)
                    } else if (ctype == "wxpay") {
                        //微信支付
                        startWxPay(activity, orderBean.orderData!!)
                    }
                } else if (orderBean.state == 4) {
                    // 无需支付, 直接回调成功
                    handlePayResult(null, true)
                } else {
                    // With empty content and a state other than 4 the order is only logged and
                    // toasted, with no callback or cancel; with state 4, handlePayResult(null,
                    // true) runs with a null order number.
                    val msg = "startPay() order.php request error content=$content!"
                    WelderexLogApi.eLog(msg)
                    WelderexAppUiApi.showToast(R.string.pay_module_order_create_failed)
                }
            }
        }
    }

    /**
     * Single-grant entry point; passes payGrants as null, so startPayInternal orders and later
     * authorizes by payGrant.
     */
    override fun startPurchase(
        activity: FragmentActivity?, payGrant: String?, ctype: String?, price: String?,
        quantity: String?, unlimited: Boolean?, coupons: JSONArray?, hasNearUpcoupon: Boolean, upcoupon: String?,
        upcouponCert: String?, callback: ((info: AppPurchaseResultInfo) -> Unit)?
    ) {
        startPayInternal(
            activity, payGrant, null, ctype, price, quantity,
            unlimited, coupons, hasNearUpcoupon, upcoupon, upcouponCert, callback
        )
    }

    /**
     * List entry point; passes payGrant as null, so the whole list goes into one order and into
     * one auth request later.
     */
    override fun startPurchaseWithList(
        activity: FragmentActivity?, payGrants: List<String>?, ctype: String?, price: String?,
        quantity: String?, unlimited: Boolean?, coupons: JSONArray?, hasNearUpcoupon: Boolean, upcoupon: String?,
        upcouponCert: String?, callback: ((info: AppPurchaseResultInfo) -> Unit)?
    ) {
        startPayInternal(
            activity, null, payGrants, ctype, price,
            quantity, unlimited, coupons, hasNearUpcoupon, upcoupon, upcouponCert, callback
        )
    }

    /**
     * Shared body of both grant entry points. It checks its inputs, caches the session fields and
     * sends qrpay to a dialog. It checks channel prerequisites before any server order exists,
     * then creates the order on a worker thread and dispatches on ctype.
     */
    private fun startPayInternal(
        activity: FragmentActivity?, payGrant: String?, payGrants: List<String>?, ctype: String?,
        price: String?, quantity: String?, unlimited: Boolean?,
        coupons: JSONArray?, hasNearUpcoupon: Boolean, upcoupon: String?, upcouponCert: String?,
        callback: ((info: AppPurchaseResultInfo) -> Unit)?
    ) {
        WelderexLogApi.nLog(
            "startPay() activity=${activity?.localClassName} grant=$payGrant" +
                    " grants=$payGrants ctype=$ctype quantity=$quantity" +
                    " unlimited=$unlimited coupons=$coupons upcouponCert=$upcouponCert"
        )
        // 清除会话缓存的数据
        orderId = null
        this.payGrant = null
        this.payGrants = null
        resultCallback = null
        activityRef?.clear()
        // At least one of payGrant or payGrants must be non-empty; for example payGrant="" with
        // payGrants=["a"] passes, and the worker task then takes the list branch.
        if (activity == null || (payGrant.isNullOrEmpty() && payGrants.isNullOrEmpty()) || ctype.isNullOrEmpty()) {
            val msg = "startPay() create order params error activity=$activity grant=$payGrant grants=$payGrants ctype=$ctype!"
            WelderexLogApi.eLog(msg)
            WelderexAppUiApi.showToast(msg)
            return
        }
        // activityRef, resultCallback and the grants are cached before the qrpay and prerequisite
        // checks, so an early return below still leaves them set for this session.
        activityRef = SoftReference(activity)
        resultCallback = callback
        // 缓存支付的会话标识
        this.payGrant = payGrant
        this.payGrants = payGrants
        // The qrpay path creates no server order here; the dialog gets the grant, price and
        // quantity as arguments and reports back through QrPayCallback, which holds this manager.
        if (ctype == "qrpay") {
            // 扫码支付只支持单个授权码
            if (payGrant.isNullOrEmpty()) {
                WelderexAppUiApi.showToast(R.string.pay_module_not_support)
                return
            }
            val dialog = DialogQrPay()
            val extra = Bundle()
            extra.putString("extra_pay_grant", payGrant)
            // Price and quantity are only added when given, so the dialog sees absent keys rather
            // than null values.
            if (price != null) {
                extra.putString("extra_pay_price", price)
            }
            if (quantity != null) {
                extra.putString("extra_pay_quantity", quantity)
            }
            dialog.arguments = extra
            dialog.payCallback = QrPayCallback(this)
            // Shown through the activity's support fragment manager under the tag DialogQrPay; the
            // method returns and the flow continues in the dialog.
            dialog.show(activity.supportFragmentManager, "DialogQrPay")
            return
        }
        // These prerequisite checks return before the order request, so no server order exists to
        // cancel when the vivo plugin, WeChat or HMS support is missing; none of them invokes the
        // callback.
        if ((ctype == "vivoalipay" || ctype == "vivowxpay") &&
            !WelderexAppMarketApi.isOtherAppInstalled("com.vivo.sdkplugin")) {
            // vivo sdk 插件未安装
            WelderexAppUiApi.showToast(R.string.pay_module_vivo_sdk_plugin)
            return
        }
        // vivowxpay needs both the vivo plugin, checked above, and the WeChat app.
        if (ctype == "vivowxpay" && !WelderexAppMarketApi.isOtherAppInstalled("com.tencent.mm")) {
            // 微信未安装
            WelderexAppUiApi.showToast(R.string.pay_module_wechat_not_install)
            return
        }
        if ((ctype == "huaweipay" || ctype == "huawei_agreement") && !WelderexAppEnvApi.isSupportHuaweiHms()) {
            // 检测华为支付是否支持, 如果不支持则不创建华为订单号
            WelderexAppUiApi.showToast(R.string.pay_module_not_support)
            return
        }
        if ((ctype == "honorpay" || ctype == "honor_agreement") && !WelderexAppEnvApi.isSupportHonorHms()) {
            // 检测荣耀支付是否支持, 如果不支持则不创建荣耀订单号
            WelderexAppUiApi.showToast(R.string.pay_module_not_support)
            return
        }
        // 显示先"正在创建订单..."
        WelderexAppUiApi.showToast(R.string.pay_module_order_create)
        // 开启子线程去请求订单接口
        WelderexAppThreadApi.executeTask {
            // 先向服务器请求创建订单接口
            val orderBean =
                if (payGrant.isNullOrEmpty()) {
                    // payGrant being empty here means payGrants is non-empty, because validation
                    // rejected the case where both are empty.
                    WelderexAppRequestApi.order(
                        payGrants!!, ctype, quantity, unlimited,
                        coupons, hasNearUpcoupon, upcoupon, upcouponCert
                    )
                } else {
                    WelderexAppRequestApi.order(
                        payGrant, ctype, quantity, unlimited,
                        coupons, hasNearUpcoupon, upcoupon, upcouponCert
                    )
                }
            WelderexLogApi.nLog("startPay() orderDialog?.dismiss()")
            // 处理订单
            if (orderBean.orderData == null) {
                val msg =
                    "startPay() order.php request error orderData is null" +
                            " state=${orderBean.state} msg=${orderBean.msg}!"
                WelderexLogApi.eLog(msg)
                WelderexAppUiApi.showToast(orderBean.msg)
            } else {
                // Same content contract as the goods flow: empty or missing content falls through
                // to the state check.
                val content: String? = orderBean.orderData?.optString("content")
                if (!content.isNullOrEmpty()) {
                    WelderexLogApi.nLog("startPay() order.php success open third pay ctype=$ctype")
                    // 缓存订单号和支付方式
                    orderId = orderBean.orderId
                    // payCtype is stored only here, after content arrives, so a failed order
                    // leaves the previous session's value in place.
                    this.payCtype = ctype
                    // A ctype with no branch, and nowwxpay, googleplay and wxpay_agreement, which
                    // only show a toast, leave the created order without a result callback or a
                    // cancel request.
                    when (ctype) {
                        "alipay_agreement" -> {
                            //支付宝支付
                            startAliPay(activity, orderBean.orderData!!)
                        }
                        "nowwxpay" -> {
                            WelderexAppUiApi.showToast(R.string.pay_module_not_support)
                        }
                        "googleplay" -> {
                            WelderexAppUiApi.showToast(R.string.pay_module_not_support)
                        }
                        "alipay" -> {
                            //支付宝支付
                            startAliPay(activity, orderBean.orderData!!)
                        }
                        "wxpay" -> {
                            //微信支付
                            startWxPay(activity, orderBean.orderData!!)
                        }
                        "wxpay_agreement" -> {
                            WelderexAppUiApi.showToast(R.string.pay_module_not_support)
                        }
                        "vivoalipay", "vivowxpay" -> {
                            // vivo支付
                            startVivoPay(
                                activity, ctype,
                                orderBean.orderData!!
                            )
                        }
                        "huaweipay", "huawei_agreement" -> {
                            // 华为支付
                            startHuaweiPay(activity, orderBean.orderData!!)
                        }
                        "honorpay" -> {
                            // 荣耀支付
                            startHonorPay(activity, orderBean.orderData!!)
                        }
                        "honor_agreement" -> {
                            // 荣耀支付
                            startHonorPay(activity, orderBean.orderData!!)
                        }
                    }
                } else if (orderBean.state == 4) {
                    // 无需支付, 直接回调成功
                    handlePayResult(null, true)
                } else {
                    // Empty content with a state other than 4 is logged and toasted as a failed
                    // order; unlike handlePayResult's failure path, no callback runs and no
                    // cancelOrder request is sent.
                    val msg = "startPay() order.php request error content=$content!"
                    WelderexLogApi.eLog(msg)
                    WelderexAppUiApi.showToast(R.string.pay_module_order_create_failed)
                }
            }
        }
    }

    /**
     * Starts at most one vendor service, checked in the order Huawei HMS, vivo, Honor; a device
     * that reports several gets only the first.
     */
    override fun restorePurchases(activity: FragmentActivity) {
        // Boolean preference read through PreferenceDelegate with default false; it only decides
        // whether the support toasts appear.
        val isDebug: Boolean by PreferenceDelegate("0050", false)
        // 启动各厂商支付服务
        val isHuaweiSupport = WelderexAppEnvApi.isSupportHuaweiHms()
        val isVivoSupport = WelderexAppEnvApi.isSupportVivoHms()
        val isHonorSupport = WelderexAppEnvApi.isSupportHonorHms()
        WelderexLogApi.nLog(
            "onPayServiceStart() activity=$activity huaweiHms=$isHuaweiSupport" +
                    " vivoHms=$isVivoSupport honorHms=$isHonorSupport"
        )
        if (isHuaweiSupport) {
            if (isDebug) {
                // 显示华为支付提示
                WelderexAppUiApi.showToast(R.string.pay_module_support_huawei_pays)
            }
            // 启动华为移动服务
            WelderexLogApi.nLog("[华为支付][启动华为移动服务] onPayServiceStart() context=$activity")
            // The JOS framework init uses the default account auth request parameters.
            val param = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM
            JosApps.getJosAppsClient(activity)
                .init(AppParams(param))
                .addOnSuccessListener {
                    // 华为移动服务API框架初始化成功
                }
                .addOnFailureListener {
                    // 华为移动服务API框架初始化失败
                }
            // 获取华为广告标识符
            WelderexAppThreadApi.executeTask {
                // The identifier lookup runs off the main thread, and its return value is not used
                // here.
                HuaweiAdsRequestHelper.getIdentifier()
            }
            // Starts the update check and the IAP environment and sandbox probes, whose outcomes
            // are only logged.
            checkHuaweiUpdateAndEnv(activity)
        } else if (isVivoSupport) {
            if (isDebug) {
                WelderexAppUiApi.showToast(R.string.pay_module_support_vivo_pays)
            }
            // The vivo SDK is initialized with the application object, not the activity.
            WelderexLogApi.nLog("[vivo支付] activity=$activity initSdk() context=$activity")
            // 初始化vivo联运sdk
            VivoUnionHelper.initSdk(AppBaseApplication.application)
        } else if (isHonorSupport) {
            if (isDebug) {
                // 显示荣耀支付提示
                WelderexAppUiApi.showToast(R.string.pay_module_support_honor_pays)
            }
            // 启动荣耀移动服务
            WelderexLogApi.nLog("[荣耀支付][启动荣耀移动服务] onPayServiceStart() context=$activity")
            // Honor SDK init takes the activity; the ad identifier lookup then runs on a worker
            // thread.
            HonorIapRequestHelper.initHonorAMJointSdk(activity)
            WelderexAppThreadApi.executeTask {
                // 获取荣耀广告标识符
                HonorAdsRequestHelper.getIdentifier()
            }
        }
    }

    /**
     * PayTask.payV2 blocks the calling thread until the payment flow returns; the start methods
     * call this from their worker task, and the resultStatus it returns is mapped to
     * handlePayResult here.
     */
    fun startAliPay(activity: FragmentActivity, orderData: JSONObject) {
        try {
            val orderStr = orderData.optString("content")
            val alipay = PayTask(activity)
            val result = alipay.payV2(orderStr, true)
            if (result != null) {
                // 支付宝支付回调状态码
                var code: String? = null
                // Scanning the keys reads the same value as result["resultStatus"]; a missing key
                // leaves code null, which lands in the else branch as a failure.
                for (key in result.keys) {
                    if ("resultStatus" == key) {
                        code = result[key]
                    }
                }
                WelderexLogApi.nLog("onAliPayStart() resultStatus=$code")
                // 6004, 8000 and 9000 report success; 4000 and 6001 report failure, with 4000 also
                // showing the cancel toast; any other code fails.
                when (code) {
                    "4000" -> {
                        handlePayResult(orderId, false)
                        WelderexAppUiApi.showToast(R.string.pay_module_order_cancle)
                    }
                    "6001" -> {
                        handlePayResult(orderId, false)
                    }
                    "6004" -> {
                        handlePayResult(orderId, true)
                    }
                    "8000" -> {
                        handlePayResult(orderId, true)
                    }
                    "9000" -> {
                        handlePayResult(orderId, true)
                    }
                    else -> {
                        handlePayResult(orderId, false)
                    }
                }
            } else {
                handlePayResult(orderId, false)
            }
        } catch (e: Exception) {
            // Any SDK exception reports failure, which through handlePayResult also sends
            // cancelOrder.
            WelderexLogApi.exception(TAG, e)
            handlePayResult(orderId, false)
        }
    }

    // 华为支付回调处理
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        WelderexLogApi.nLog("onHuaweiPayCallBack() requestCode=$requestCode resultCode=$resultCode")
        try {
            WelderexLogApi.nLog("[华为支付] onHuaweiPayCallBack() requestCode=$requestCode")
            // Runs before the request-code check, so it happens for every forwarded activity
            // result.
            AppBaseApplication.application.setOnResumedCallbackListener()
            // Only request code 4002 is handled; any other result is ignored with no callback.
            if (requestCode == 4002) {
                // A null intent returns with no callback and no cancel request, leaving the
                // session open.
                if (intent == null) {
                    WelderexLogApi.eLog("[华为支付] onHuaweiPayCallBack() resultCode=$resultCode data is null")
                    return
                }
                val result = Iap.getIapClient(activityRef?.get())
                    .parsePurchaseResultInfoFromIntent(intent)
                WelderexLogApi.nLog("[华为支付] onHuaweiPayCallBack() returnCode=${result.returnCode}")
                // 0 may succeed; 60051, logged as a repeat purchase, also reports success; 60000
                // shows the cancel toast and fails; -1, 60003 and any other code fail.
                when (result.returnCode) {
                    -1 -> {
                        WelderexLogApi.nLog("[华为支付]->支付失败")
                        handlePayResult(orderId, false)
                    }
                    0 -> {
                        WelderexLogApi.nLog(
                            "[华为支付]->支付成功 inAppPurchaseData=${result.inAppPurchaseData}"
                        )
                        try {
                            // 购买状态为已购买时, 把购买数据通知给服务器
                            val inAppPurchaseDataBean = InAppPurchaseData(result.inAppPurchaseData)
                            // Success is reported only when purchaseState is 0; any other state,
                            // or a parse exception, ends with no callback. The raw purchase JSON
                            // travels in the coupons list with needDoubleCallback true, which
                            // makes handlePayResult send it to receiptDataNotify.
                            if (inAppPurchaseDataBean.purchaseState == 0) {
                                handlePayResult(orderId, true, null, true, listOf(result.inAppPurchaseData!!))
                            }
                        } catch (e: Exception) {
                            WelderexLogApi.exception(TAG, e)
                        }
                    }
                    60000 -> {
                        WelderexLogApi.nLog("[华为支付]->取消支付")
                        WelderexAppUiApi.showToast(R.string.pay_module_order_cancle)
                        handlePayResult(orderId, false)
                    }
                    60051 -> {
                        WelderexLogApi.nLog("[华为支付]->重复购买")
                        handlePayResult(orderId, true)
                    }
                    60003 -> {
                        WelderexLogApi.nLog("[华为支付]->支付产品错误")
                        handlePayResult(orderId, false)
                    }
                    else -> {
                        WelderexLogApi.nLog("[华为支付]->returnCode exception=${result.returnCode}")
                        handlePayResult(orderId, false)
                    }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.nLog("[华为支付] onHuaweiPayCallBack()->exception()")
            WelderexLogApi.exception(TAG, e)
        }
    }

    // 微信支付回调处理
    override fun onWeixinPayCallBack(resp: Any?) {
        // Anything that isn't a PayResp, null included, is ignored with no result; errCode 0
        // succeeds, -2 shows the cancel toast and fails, any other code fails, and the log line
        // runs after handlePayResult.
        try {
            if (resp != null && resp is PayResp) {
                when (resp.errCode) {
                    0 -> {
                        handlePayResult(orderId, true)
                    }
                    -2 -> {
                        WelderexAppUiApi.showToast(R.string.pay_module_order_cancle)
                        handlePayResult(orderId, false)
                    }
                    else -> {
                        handlePayResult(orderId, false)
                    }
                }
                WelderexLogApi.nLog("onWxPayStart() onWeixinPayCallBack() errCode=${resp.errCode} extData=${resp.extData}")
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * startHonorPay registers this as the activity-result listener; the helper receives the
     * current orderId, and its completion passes all six values, productData included, to
     * handlePayResult.
     */
    fun onHonorPayResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        WelderexLogApi.nLog("onHonorPayCallBack() requestCode=$requestCode resultCode=$resultCode")
        HonorIapRequestHelper.onHonorPayCallBack(
            this.orderId, requestCode, resultCode, intent
        ) { orderId, payCallback, monthPrice, needDoubleCallback, coupons, productData ->
            handlePayResult(orderId, payCallback, monthPrice,
                needDoubleCallback, coupons, productData)
        }
    }

    /**
     * Builds a WeChat PayReq from the order content and sends it; the outcome arrives later
     * through onWeixinPayCallBack, not here.
     */
    fun startWxPay(activity: FragmentActivity, orderData: JSONObject) {
        try {
            val content = orderData.optString("content")
            // 解析微信支付参数
            val wxPayContentInfo: WxPayContentInfo? = if (content.isNullOrEmpty()) {
                null
            } else {
                runCatching {
                    WelderexAppJsonApi.moshi.adapter(WxPayContentInfo::class.java).nullSafe().fromJson(content)
                }.onFailure {
                    WelderexLogApi.exception(
                        "WelderexAppJsonApi", it,
                        "fromJson() jsonStr=$content type=${WxPayContentInfo::class.java}"
                    )
                }.getOrNull()
            }
            // A null payload returns without handlePayResult, so neither a callback nor
            // cancelOrder runs.
            if (wxPayContentInfo == null) {
                WelderexLogApi.eLog("${TAG}->onWxPayStart() wxPayContentInfo is null content=$content")
                return
            }
            val request = PayReq() // 创建微信支付请求
            // 微信appid
            request.appId = wxPayContentInfo.appid
            // 商户号
            request.partnerId = wxPayContentInfo.partnerid
            // 预支付交易会话ID
            request.prepayId = wxPayContentInfo.prepayid
            // 扩展字段
            request.packageValue = wxPayContentInfo.packagevalue
            // 随机字符串
            request.nonceStr = wxPayContentInfo.noncestr
            // 时间戳
            request.timeStamp = "${wxPayContentInfo.timestamp}"
            // 签名
            request.sign = wxPayContentInfo.sign

            // The API instance is fetched for each payment; a missing instance or a missing WeChat
            // app shows a toast and, like the null payload, reports no result.
            wxApi = WxApiManager.getWxApi()
            // 判断微信是否安装
            if (wxApi == null || !wxApi!!.isWXAppInstalled) {
                WelderexAppUiApi.showToast(R.string.pay_module_weixin_not_install)
                return
            }
            // 发起微信支付请求
            val sendReq = wxApi?.sendReq(request)
            // A sendReq result of false, or null when wxApi is null, reports failure at once; true
            // means the result will come from the WeChat callback.
            if (sendReq != true) {
                handlePayResult(orderId, false)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            handlePayResult(orderId, false)
        }
    }

    /**
     * Needs non-empty content and a cached orderId; otherwise it shows a toast and returns with no
     * result.
     */
    fun startHuaweiPay(activity: FragmentActivity, orderData: JSONObject) {
        try {
            val content = orderData.optString("content")
            if (content.isNullOrEmpty() || orderId.isNullOrEmpty()) {
                WelderexAppUiApi.showToast(R.string.pay_module_order_create_failed)
                return
            }
            (activity as? AppDispatcherActivity)?.setOnActivityResultListener {
                    requestCode, resultCode, data -> onActivityResult(requestCode, resultCode, data)
            }
            val clientData = JSONObject(content)
            val productId = clientData.optString("productId") // 商品id
            val payload = clientData.optString("developerPayload") // cp订单号
            // priceType is 1 when the key is absent; a value outside 0..2 matches no branch below
            // and starts no purchase.
            val priceType = clientData.optInt("priceType", 1) // 商品类型：0 消耗型, 1 非消耗型, 2 订阅型
            val iapClient = Iap.getIapClient(activity)
            // All three branches make the same call with their own priceType: query owned
            // purchases first, then create the purchase intent once queryOwnedPurchases runs its
            // onFinish.
            when (priceType) {
                0 -> {
                    // 消耗型商品, 先查询已购买的商品后再发起购买
                    queryOwnedPurchases(iapClient, priceType) {
                        IapRequestHelper.createPurchaseIntent(activity, iapClient, productId, payload, priceType,
                            object : IapApiCallback<PurchaseIntentResult> {
                                override fun onSuccess(result: PurchaseIntentResult) {
                                    // 支付结果由 onActivityResult() 处理
                                }

                                // A failed intent is only logged; handlePayResult is not called,
                                // so no callback or cancel follows.
                                override fun onFail(e: Exception) {
                                    WelderexLogApi.nLog("[华为支付] createPurchaseIntent()->onFail() error=${Log.getStackTraceString(e)}")
                                }
                            })
                    }
                }
                1 -> {
                    // 非消耗型商品, 先查询已购买的商品后再发起购买
                    queryOwnedPurchases(iapClient, priceType) {
                        IapRequestHelper.createPurchaseIntent(activity, iapClient, productId, payload, priceType,
                            object : IapApiCallback<PurchaseIntentResult> {
                                override fun onSuccess(result: PurchaseIntentResult) {
                                    // 支付结果由 onActivityResult() 处理
                                }

                                override fun onFail(e: Exception) {
                                    WelderexLogApi.nLog("[华为支付] createPurchaseIntent()->onFail() error=${Log.getStackTraceString(e)}")
                                }
                            })
                    }
                }
                2 -> {
                    // 订阅型商品, 先查询已购买的商品后再发起购买
                    queryOwnedPurchases(iapClient, priceType) {
                        IapRequestHelper.createPurchaseIntent(activity, iapClient, productId, payload, priceType,
                            object : IapApiCallback<PurchaseIntentResult> {
                                override fun onSuccess(result: PurchaseIntentResult) {
                                    // 支付结果由 onActivityResult() 处理
                                }

                                override fun onFail(e: Exception) {
                                    WelderexLogApi.nLog("[华为支付] createPurchaseIntent()->onFail() error=${Log.getStackTraceString(e)}")
                                }
                            })
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions, for example content that is not valid JSON, report failure and cancel
            // the order.
            WelderexLogApi.exception(TAG, e)
            handlePayResult(orderId, false)
        }
    }

    /**
     * Works like startHuaweiPay, but sends activity results to onHonorPayResult and lets
     * HonorIapRequestHelper query and purchase in one call; its completion feeds handlePayResult,
     * including productData.
     */
    fun startHonorPay(activity: FragmentActivity, orderData: JSONObject) {
        try {
            val content = orderData.optString("content")
            if (content.isNullOrEmpty() || orderId.isNullOrEmpty()) {
                WelderexAppUiApi.showToast(R.string.pay_module_order_create_failed)
                return
            }
            (activity as? AppDispatcherActivity)?.setOnActivityResultListener {
                    requestCode, resultCode, data -> onHonorPayResult(requestCode, resultCode, data)
            }
            val honorClientDataInfo = JSONObject(content)
            val productId = honorClientDataInfo.optString("productId") // 商品id
            val payload = honorClientDataInfo.optString("developerPayload") // cp订单号
            // 商品类型：0 消耗型, 1 非消耗型, 2 订阅型
            val priceType = honorClientDataInfo.optInt("priceType", 1)
            // The three priceType branches make the same call; any other value starts nothing.
            when (priceType) {
                0 -> {
                    // 消耗型商品
                    HonorIapRequestHelper.queryHonorPurchases(
                        activity, priceType, productId, orderId!!, payload, null
                    ) { orderId, payCallback, monthPrice, needDoubleCallback, coupons, productData ->
                        handlePayResult(orderId, payCallback, monthPrice, needDoubleCallback, coupons, productData)
                    }
                }
                1 -> {
                    // 非消耗型商品
                    HonorIapRequestHelper.queryHonorPurchases(
                        activity, priceType, productId, orderId!!, payload, null
                    ) { orderId, payCallback, monthPrice, needDoubleCallback, coupons, productData ->
                        handlePayResult(orderId, payCallback, monthPrice, needDoubleCallback, coupons, productData)
                    }
                }
                2 -> {
                    // 订阅型商品
                    HonorIapRequestHelper.queryHonorPurchases(
                        activity, priceType, productId, orderId!!, payload, null
                    ) { orderId, payCallback, monthPrice, needDoubleCallback, coupons, productData ->
                        handlePayResult(orderId, payCallback, monthPrice, needDoubleCallback, coupons, productData)
                    }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            handlePayResult(orderId, false)
        }
    }

    /**
     * Content must be a JSON object: a non-JSON string throws and fails in the catch, and an empty
     * object fails before the SDK is called.
     */
    fun startVivoPay(activity: FragmentActivity, ctype: String?, orderData: JSONObject) {
        try {
            val content = orderData.optString("content")
            // 此字符串由服务端下发
            val data = JSONObject(content)
            if (data.length() <= 0) {
                handlePayResult(orderId, false)
                return
            }
            //订单金额
            val orderAmount = data.optString("orderAmount")
            //vivo提供的appId
            val appId = data.optString("appId")
            //接入方的订单号
            val cpOrderNumber = data.optString("cpOrderNumber")
            //商品名称
            val productName = data.optString("productName")
            //商品描述信息
            val productDesc = data.optString("productDesc")
            //CP的用户id
            val extUid = data.optString("extuid")
            //异步通知地址
            val notifyUrl = data.optString("notifyUrl")
            //vivo签名
            val vivoSignature = data.optString("vivoSignature")
            // Every field is copied as a string; optString turns a missing key into an empty
            // string rather than an error.
            val vivoPayInfo = VivoPayInfo.Builder()
                .setAppId(appId)
                .setCpOrderNo(cpOrderNumber)
                .setNotifyUrl(notifyUrl)
                .setOrderAmount(orderAmount)
                .setProductDesc(productDesc)
                .setProductName(productName)
                .setVivoSignature(vivoSignature)
                .setExtUid(extUid)
                .build()

            // vivowxpay selects model 1 and any other type, vivoalipay here, selects model 2; the
            // callback gets orderId as it stands at this moment.
            val payModel = if (ctype == "vivowxpay") 1 else 2 // 1 微信支付, 2 支付宝支付
            VivoUnionHelper.payNowV2(activity, vivoPayInfo, VivoPayCallback(this, orderId),
                payModel)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            handlePayResult(orderId, false)
        }
    }

    /**
     * 处理支付回调
     */
    /** 延迟回调（PayResultAction/ForwardingAction）用，同 handlePayResult */
    internal fun notifyPayResult(orderId: String?, payCallback: Boolean, monthPrice: Int? = null, needDoubleCallback: Boolean = false, coupons: List<String>? = null) =
        handlePayResult(orderId, payCallback, monthPrice, needDoubleCallback, coupons)

    /**
     * Central outcome handler for every channel. A non-mall success runs on a worker thread: show
     * a loading dialog, optionally send receipt notifications, request authorization, then post
     * authPayCallback. A failure shows a toast, calls resultCallback with false and requests
     * cancelOrder on a worker thread.
     */
    internal fun handlePayResult(orderId: String?, payCallback: Boolean, monthPrice: Int? = null,
        needDoubleCallback: Boolean = false, coupons: List<String>? = null, productData: Any? = null,
    ) {
        // Mall orders, as decided by isWelderexMallOrder, skip receipt notification and auth and
        // only get goodsResultCallback. Every other success goes through the worker-thread auth
        // sequence.
        if (payCallback) {
            if (WelderexAppEnvApi.isWelderexMallOrder(orderId)) {
                // 商城订单支付成功, 只需要回调
                goodsResultCallback?.invoke(AppPurchaseResultInfo(orderId, true))
                return
            }
            WelderexAppThreadApi.executeTask {
                // 显示提交数据的弹窗
                var authDialog: AppCompatDialog? = null
                // The dialog is created on the main thread while this task carries on; the later
                // post on the same handler runs after this one, so authPayCallback reads the
                // dialog already assigned.
                mainHandler.post {
                    authDialog = WelderexAppUiApi.showLoadingDialog(activityRef?.get(),
                        AppBaseApplication.application.getString(R.string.pay_module_submit_info)
                    )
                }
                var payReceiptNotifyBean: PayReceiptNotifyBean? = null
                // Receipt notification runs only for the Huawei and Honor types with
                // needDoubleCallback set and a non-empty coupons list, one request per entry; the
                // kept bean is the last with state 8, so states [8, 0, 8] keep the third and [0,
                // 0] keep null.
                if (payCtype == "huaweipay" || payCtype == "huawei_agreement") {
                    if (needDoubleCallback && !coupons.isNullOrEmpty()) {
                        coupons.forEach {
                            val bean = WelderexAppRequestApi.receiptDataNotify(
                                payCtype!!, payGrant, payGrants, orderId!!, it
                            )
                            if (bean?.state == 8) {
                                payReceiptNotifyBean = bean
                            }
                            WelderexLogApi.nLog("[华为支付][检查商品购买状态] receiptDataNotify() payGrant=$payGrant payReceiptNotifyBean state=${payReceiptNotifyBean?.state}")
                        }
                    }
                } else if (payCtype == "honorpay" || payCtype == "honor_agreement") {
                    if (needDoubleCallback && !coupons.isNullOrEmpty()) {
                        coupons.forEach {
                            val bean = WelderexAppRequestApi.receiptDataNotify(
                                payCtype!!, payGrant, payGrants, orderId!!, it
                            )
                            if (bean?.state == 8) {
                                payReceiptNotifyBean = bean
                            }
                            WelderexLogApi.nLog("[荣耀支付][检查商品购买状态] receiptDataNotify() payGrant=$payGrant payReceiptNotifyBean state=${payReceiptNotifyBean?.state}")
                        }
                    }
                }
                // 请求授权, 记下用于检查授权的授权码
                var authGrant: String? = null
                // The single grant takes precedence; with only a list, the whole list is
                // authorized but only its first element becomes authGrant for the later
                // isAuthorize check, and with neither, no request is made and authGrant stays
                // null.
                val grant = payGrant
                if (!grant.isNullOrEmpty()) {
                    authGrant = grant
                    WelderexAppRequestApi.auth(grant)
                } else {
                    val grants = payGrants
                    if (!grants.isNullOrEmpty()) {
                        authGrant = grants[0]
                        WelderexAppRequestApi.auth(grants)
                    }
                }
                // Hands every result back to the main thread, where dialogs and callbacks run.
                mainHandler.post {
                    authPayCallback(authDialog, this, productData,
                        payReceiptNotifyBean, monthPrice, authGrant,
                        orderId, needDoubleCallback, coupons)
                }
            }
        } else {
            // The failure path reports to resultCallback whatever the order type, and cancelOrder
            // receives orderId even when it is null.
            WelderexAppUiApi.showToast(R.string.pay_module_pay_failed)
            resultCallback?.invoke(AppPurchaseResultInfo(orderId, false))
            WelderexAppThreadApi.executeTask {
                // 取消订单
                WelderexAppRequestApi.cancelOrder(orderId)
            }
        }
    }

    /**
     * Runs on the main thread after authorization, with this0 being the manager passed from
     * handlePayResult. It dismisses the loading dialog, then either shows the server's notice and
     * stops with no callback, or checks isAuthorize(authGrant) and reports success, or offers a
     * retry that re-enters handlePayResult.
     */
    private fun authPayCallback(authDialog: AppCompatDialog?, this0: PayManager, productData: Any?,
          payReceiptNotifyBean: PayReceiptNotifyBean?,
          monthPrice: Int?, authGrant: String?, orderId: String?,
          needDoubleCallback: Boolean, coupons: List<String>?
    ) {
        authDialog?.dismiss()
        if (this0.payCtype == "huaweipay" || this0.payCtype == "huawei_agreement") {
            // productData is an InAppPurchaseData only if the caller passed one; the
            // onActivityResult path passes none and a null monthPrice, so the subscription dialog
            // branch is not reached from there.
            val inAppPurchaseData = productData as? InAppPurchaseData
            // Notice case, when the bean has state 8 and monthPrice isn't 2: the text is the
            // bean's msg and acc_str joined by a newline, and resultCallback is not invoked.
            if (payReceiptNotifyBean != null && payReceiptNotifyBean.state == 8 &&
                monthPrice != 2) {
                val context: Context? = this0.activityRef?.get()
                // Without a live activity the notice is only logged, and the session still ends
                // with no callback.
                if (context == null) {
                    WelderexLogApi.eLog(
                        "${this0.TAG}->handlePayCallback() context is null"
                    )
                    return
                }
                val title = context.getString(R.string.hub_title_friendly_tips)
                val content =
                    payReceiptNotifyBean.msg + "\n${payReceiptNotifyBean.acc_str}"
                val confirm = context.getString(R.string.hub_action_i_known)
                WelderexAppUiApi.showWelderexCommonDialog(
                    context, title, content, confirm, positiveClickListener = {
                }, negativeText = null
                )
                return
            }
            // 检查授权结果
            if (WelderexAppAuthApi.isAuthorize(authGrant, false)) {
                WelderexLogApi.nLog(
                    "startPay() pay success and auth success [payCallback] and showPurchaseSuccessDialog()"
                )
                // Any monthPrice other than 2, null included, reports success with
                // hasShowPurchasedDialog false.
                if (monthPrice != 2) {
                    resultCallback?.invoke(
                        AppPurchaseResultInfo(orderId, true).apply {
                            this.hasShowPurchasedDialog = false
                        }
                    )
                } else {
                    // 已订阅, 显示订阅信息弹窗
                    val context: Context? = this0.activityRef?.get()
                    if (context != null && inAppPurchaseData != null) {
                        // Uses renewPrice when positive, else price, divided by 100 and formatted
                        // with up to two decimals: 1299 gives "12.99", 1250 gives "12.5", 1200
                        // gives "12".
                        val preferPrice = if (inAppPurchaseData.renewPrice > 0) inAppPurchaseData.renewPrice else inAppPurchaseData.price
                        val decimal = DecimalFormat("0.##")
                        val displayPrice = decimal.format(preferPrice / 100.0f)
                        val title = context.getString(R.string.hub_title_has_subscription)
                        val content = context.getString(R.string.hub_context_has_subscription,
                            inAppPurchaseData.productName,
                            WelderexAppEnvApi.getDateFormat(inAppPurchaseData.expirationDate, "yyyy年MM月dd日"),
                            displayPrice)
                        val confirm = context.getString(R.string.hub_action_i_known)
                        val cancel = context.getString(R.string.hub_action_manage)
                        WelderexAppUiApi.showWelderexCommonDialog(
                            context, title, content, confirm, positiveClickListener = {
                            },
                            negativeText = cancel, negativeClickListener = HuaweiSubscriptionDialogAction(inAppPurchaseData)
                        )
                    } else {
                        // Even when the subscription dialog can't be shown, the callback below
                        // still reports hasShowPurchasedDialog true.
                        WelderexLogApi.eLog("${this0.TAG}->handlePayCallback() context=$context is null or inAppPurchaseInfo=$inAppPurchaseData is null")
                    }
                    // 回调支付成功, 已显示过弹窗
                    resultCallback?.invoke(
                        AppPurchaseResultInfo(orderId, true).apply {
                            this.hasShowPurchasedDialog = true
                        }
                    )
                }
            } else {
                WelderexLogApi.nLog("startPay() pay success and auth failed showPurchaseFailedDialog()!")
                // Retry re-runs the success path with the same orderId, monthPrice and coupons but
                // without productData, so receipt notification repeats and the retried pass has no
                // purchase data for the subscription dialog.
                showAuthFailDialog(this0, this0.activityRef?.get()) {
                    // 重新授权
                    handlePayResult(orderId, true, monthPrice, needDoubleCallback, coupons)
                }
            }
        } else if (this0.payCtype == "honorpay" || this0.payCtype == "honor_agreement") {
            // Wraps whatever productData the Honor helper supplied; on a retry that value is null.
            val productInfo = HonorPurchaseProductInfo(productData)
            if (payReceiptNotifyBean != null && payReceiptNotifyBean.state == 8 &&
                monthPrice != 2) {
                val context: Context? = this0.activityRef?.get()
                if (context == null) {
                    WelderexLogApi.eLog(
                        "${this0.TAG}->handlePayCallback() context is null"
                    )
                    return
                }
                val title = context.getString(R.string.hub_title_friendly_tips)
                val content = payReceiptNotifyBean.msg + "\n${payReceiptNotifyBean.acc_str}"
                val confirm = context.getString(R.string.hub_action_i_known)
                WelderexAppUiApi.showWelderexCommonDialog(
                    context, title, content, confirm, positiveClickListener = {
                }, negativeText = null
                )
                return
            }
            // 检查授权结果
            if (WelderexAppAuthApi.isAuthorize(authGrant, false)) {
                WelderexLogApi.nLog("startPay() pay success and auth success [payCallback] and showPurchaseSuccessDialog()")
                // Same order of decisions as the Huawei group: notice first, then authorization,
                // then the subscription dialog when monthPrice is 2.
                if (monthPrice != 2) {
                    resultCallback?.invoke(
                        AppPurchaseResultInfo(orderId, true).apply {
                            this.hasShowPurchasedDialog = false
                        }
                    )
                } else {
                    // 已订阅, 显示订阅信息弹窗
                    val context: Context? = this0.activityRef?.get()
                    if (context != null && !productInfo.hasProductInfo()) {
                        val title = context.getString(R.string.hub_title_has_subscription)
                        // The end date given to the dialog comes from cancelTime; a null or
                        // non-numeric value becomes 0L before formatting.
                        val content = context.getString(R.string.hub_context_has_subscription,
                            productInfo.productName,
                            WelderexAppEnvApi.getDateFormat(productInfo.cancelTime?.toLongOrNull() ?: 0L, "yyyy年MM月dd日"),
                            productInfo.price)
                        val confirm = context.getString(R.string.hub_action_i_known)
                        val cancel = context.getString(R.string.hub_action_manage)
                        WelderexAppUiApi.showWelderexCommonDialog(
                            context, title, content, confirm, positiveClickListener = {
                            },
                            negativeText = cancel, negativeClickListener = SubscriptionDialogAction(productInfo)
                        )
                    } else {
                        WelderexLogApi.eLog("${this0.TAG}->handlePayCallback() context=$context is null or inAppPurchaseInfo=$productInfo is null")
                    }
                    // 回调支付成功, 已显示过弹窗
                    resultCallback?.invoke(
                        AppPurchaseResultInfo(orderId, true).apply {
                            this.hasShowPurchasedDialog = true
                        }
                    )
                }
            } else {
                WelderexLogApi.nLog("startPay() pay success and auth failed showPurchaseFailedDialog()!")
                showAuthFailDialog(this0, this0.activityRef?.get()) {
                    // 重新授权
                    handlePayResult(orderId, true, monthPrice, needDoubleCallback, coupons)
                }
            }
        } else {
            // Other payment types have no subscription branch: monthPrice only matters for the
            // notice check, and an authorized success always reports hasShowPurchasedDialog false.
            if (payReceiptNotifyBean != null && payReceiptNotifyBean.state == 8 &&
                monthPrice != 2) {
                val context: Context? = this0.activityRef?.get()
                if (context == null) {
                    WelderexLogApi.eLog(
                        "${this0.TAG}->handlePayCallback() context is null"
                    )
                    return
                }
                val title = context.getString(R.string.hub_title_friendly_tips)
                val content =
                    payReceiptNotifyBean.msg + "\n${payReceiptNotifyBean.acc_str}"
                val confirm = context.getString(R.string.hub_action_i_known)
                WelderexAppUiApi.showWelderexCommonDialog(
                    context, title, content, confirm, positiveClickListener = {
                }, negativeText = null
                )
                return
            }
            // 检查授权结果
            if (WelderexAppAuthApi.isAuthorize(authGrant, false)) {
                WelderexLogApi.nLog("startPay() pay success and auth success [payCallback] and showPurchaseSuccessDialog()")
                resultCallback?.invoke(
                    AppPurchaseResultInfo(orderId, true).apply {
                        this.hasShowPurchasedDialog = false
                    }
                )
            } else {
                WelderexLogApi.nLog("startPay() pay success and auth failed showPurchaseFailedDialog()!")
                showAuthFailDialog(this0, this0.activityRef?.get()) {
                    // 重新授权
                    handlePayResult(orderId, true, monthPrice, needDoubleCallback, coupons)
                }
            }
        }
    }

    /**
     * Texts come from the application object, so they load even when activity is null; only the
     * positive button is wired, and it calls retry.
     */
    private fun showAuthFailDialog(this0: PayManager, activity: FragmentActivity?, retry: () -> Unit) {
        // 支付成功但授权失败弹窗提示(点击再次提交尝试重新获取服务器授权)
        val title =
            AppBaseApplication.application.getString(R.string.pay_module_important_tip)
        val content =
            AppBaseApplication.application.getString(R.string.pay_module_get_auth_fail)
        val confirm =
            AppBaseApplication.application.getString(R.string.pay_module_commit_again)
        WelderexAppUiApi.showNativeCommonDialog(
            activity, title, content, confirm, onPositiveClick = { _, _ -> retry() }
        )
    }

    /**
     * Helpers that take the activity or IAP client as arguments and read no session field.
     */
    companion object {
        /**
         * Fires three independent asynchronous requests: app update check, isEnvReady and
         * isSandboxActivated. Their outcomes are at most logged; nothing waits for them and no
         * purchase step reads them.
         */
        @JvmStatic
        fun checkHuaweiUpdateAndEnv(activity: FragmentActivity) {
            // 应用升级检查功能
            val updateClient = JosApps.getAppUpdateClient(activity)
            WeakReference(activity)
            updateClient.checkAppUpdate(activity, object : CheckUpdateCallBack {
                override fun onUpdateInfo(intent: Intent?) {
                }

                override fun onMarketInstallInfo(intent: Intent?) {
                }

                override fun onMarketStoreError(responseCode: Int) {
                }

                override fun onUpdateStoreError(responseCode: Int) {
                }
            })

            // 检测支付环境
            val iapClient = Iap.getIapClient(activity)
            val task = iapClient.isEnvReady()
            task.addOnSuccessListener { result ->
                logEnvReady(result)
            }.addOnFailureListener { e ->
                logEnvError(e)
            }
            // The sandbox probe runs alongside isEnvReady, and the two results are logged on their
            // own, in whatever order they arrive.
            val isSandboxActivatedReq = IsSandboxActivatedReq()
            val isSandboxActivatedTask = iapClient.isSandboxActivated(isSandboxActivatedReq)
            isSandboxActivatedTask.addOnSuccessListener { result ->
                logSandboxResult(result)
            }.addOnFailureListener { error ->
                if (error is IapApiException) {
                    // An IapApiException carries a status code to log; any other exception gets
                    // its full stack trace.
                    val returnCode = error.status.statusCode
                    WelderexLogApi.nLog("[华为支付] isSandboxActivated()->onFailure() errorinfo=${error.message} returnCode=$returnCode")
                } else {
                    WelderexLogApi.nLog("[华为支付] isSandboxActivated()->onFailure() errorinfo=${error.message} Log.getStackTraceString(e)=${Log.getStackTraceString(error)}")
                }
            }
        }

        /**
         * carrierId is the only field read from the result.
         */
        private fun logEnvReady(result: IsEnvReadyResult) {
            val carrierId = result.carrierId
            WelderexLogApi.nLog("[华为支付] isEnvReady()->onSuccess() carrierId=$carrierId")
        }

        /**
         * For an IapApiException the message is chosen by status code, with 60050 and 60054
         * getting their own text; any other exception logs its stack trace.
         */
        private fun logEnvError(e: Exception) {
            val msg = if (e is IapApiException) {
                val status = e.status
                val returnCode = status.statusCode
                when (returnCode) {
                    60050 -> "[华为支付] onPayServiceStart()->isEnvReady()->onFailure() statusCode=${status.statusCode} statusMessage=${status.statusMessage} order hwid not login"
                    60054 -> "[华为支付] onPayServiceStart()->isEnvReady()->onFailure() statusCode=${status.statusCode} order account area not support"
                    else -> "[华为支付] onPayServiceStart()->isEnvReady()->onFailure() statusCode=${status.statusCode} other error"
                }
            } else {
                "[华为支付] onHuaweiPayStart()->isEnvReady()->onFailure() error=${Log.getStackTraceString(e)}"
            }
            WelderexLogApi.nLog(msg)
        }

        /**
         * Logs both sandbox flags together with the return code and error message.
         */
        private fun logSandboxResult(result: IsSandboxActivatedResult) {
            WelderexLogApi.nLog(
                "[华为支付] isSandboxActivated()->onSuccess() isSandboxApk=${result.isSandboxApk} " +
                        "isSandboxUser=${result.isSandboxUser} returnCode=${result.returnCode} errMsg=${result.errMsg}"
            )
        }

        // 查询已购买的商品, 结束后执行 onFinish
        @JvmStatic
        fun queryOwnedPurchases(iapClient: IapClient, priceType: Int, onFinish: () -> Unit) {
            // onFinish is wrapped in OwnedPurchasesCallback; startHuaweiPay creates its purchase
            // intent inside onFinish, so the purchase starts only when that callback runs it.
            IapRequestHelper.obtainOwnedPurchases(iapClient, priceType, null, OwnedPurchasesCallback(onFinish))
        }
    }
}
