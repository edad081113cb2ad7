/*
 * Exposes shop actions to a web page through @JavascriptInterface methods and replies by calling
 * back into the page's JavaScript. Requests arrive as JSON strings. Most handlers log the raw
 * payload, skip empty input, keep any callback name given, and send failures to the exception log.
 * sendAddressInfo and sendUserInfo reply only through callback names stored earlier by getAddr,
 * setAddr or getUserInfo. The navigation handlers open native shop screens, and pay hands each
 * paid order to a background status check.
 */
package welderex.hub

import android.os.Bundle
import android.webkit.JavascriptInterface
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi
import com.welderex.pay.api.WelderexAppPayApi
import com.welderex.shop.api.WelderexShopOrderModule
import com.welderex.shop.pojo.ShopAddressInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class ShopJsBridge constructor(activity: AppDispatcherActivity?) : NativeWebBridge(activity) {

	private val LOG_TAG get() = NativeWebBridge.LOG_TAG

	/**
	 * JS function that receives address data. It is set by getAddr and setAddr and read by
	 * sendAddressInfo. A missing key makes optString return an empty string, which sendAddressInfo
	 * treats as unset.
	 */
	internal var addressCallback: String? = null
	private var userInfoCallback: String? = null
	private val addressDao by lazy {
		AppDatabaseHolder.database.addressInfoDao()
	}
	/**
	 * URL that reload() loads again; release() clears it.
	 */
	internal var currentUrl: String? = null
	/**
	 * Keeps the last reload coroutine so that reload() can ignore new calls while it is still
	 * active.
	 */
	private var reloadJob: Job? = null

	private fun postBannerList(data: JSONArray) {
		try {
			val json = data.toString()
			// The JS call is posted to the web view's queue rather than run on the calling thread.
			webView?.post { webView?.callJsMethod("getBannerlistSuccess", json) }
		} catch (e: Exception) {
			WelderexLogApi.exception(LOG_TAG, e)
		}
	}

	private fun sendAddressInfo(addressInfo: ShopAddressInfo?) {
		val callback = addressCallback
		// A blank callback means no page request has set one, so nothing is sent.
		if (callback.isNullOrEmpty()) {
			WelderexLogApi.eLog("setWebShopAddressInfo() addressGetSuccessCallback is null")
			return
		}
		callJsMethod(callback, JSONObject().apply {
			// A null address still sends an empty JSON object, so the page gets a reply.
			addressInfo?.let {
				put("address_id", it.address_id)
				put("name", it.name)
				put("mob", it.mob)
				put("addr", it.getWebAddressText())
				put("province", it.province)
			}
		})
	}

	internal fun sendUserInfo() {
		val callback = userInfoCallback
		if (callback.isNullOrEmpty()) {
			WelderexLogApi.eLog("setWebUserInfo() userInfoGetSuccess($userInfoCallback) is null")
			return
		}
		val orderInfo = WelderexAppAuthApi.getOrderInfo(WelderexShopOrderModule.appGrant)
		// Yields 1 only when authorized and ettl is 0 or missing. For example, authorized with
		// ettl 0 gives 1, and authorized with ettl 5 gives 0.
		val isVip = if (WelderexAppAuthApi.isAuthorize(orderInfo) && (orderInfo?.ettl ?: 0L) == 0L) 1 else 0
		callJsMethod(callback, JSONObject().apply {
			put("permanent_vip", isVip)
		})
	}

	@JavascriptInterface
	fun closeWindow(cdata: String?) {
		"closeWindow() cdata=".logParam(cdata, WelderexLogApi, LOG_TAG)
		// Any failure, including !! on a null activityContext, is logged rather than thrown back
		// to the page.
		runCatching {
			if (!cdata.isNullOrEmpty()) {
				WelderexLogApi.nLog("[ms] closeWindow()")
				WelderexShopOrderModule.openOnlineStoreHome(activityContext!!)
				activityContext!!.finish()
			}
		}.onFailure {
			WelderexLogApi.exception(LOG_TAG, it)
		}
	}

	@JavascriptInterface
	fun getAddr(cdata: String?) {
		"getAddr() cdata=".logParam(cdata, WelderexLogApi, LOG_TAG)
		runCatching {
			if (!cdata.isNullOrEmpty()) {
				val jsonData = JSONObject(cdata)
				addressCallback = jsonData.optString("successCallback")
				// If there is no stored default address, fetchAddresses() runs and the lookup is
				// repeated once. If the result is still null, an empty object is sent.
				var addressInfo: ShopAddressInfo? = addressDao.getDefaultSelectedAddress()
				if (addressInfo == null) {
					AddressListHelper.AddressRepository.fetchAddresses()
					addressInfo = addressDao.getDefaultSelectedAddress()
				}
				// return addr info
				sendAddressInfo(addressInfo)
			}
		}.onFailure {
			WelderexLogApi.exception(LOG_TAG, it)
		}
	}

	@JavascriptInterface
	fun getBannerlist(cdata: String?) {
		try {
			val promotions = PromotionHelper.getAppShowPromotions(promotionType = 12)
			val json = JSONArray()
			promotions.forEach { item ->
				val entry = JSONObject().apply {
					put("nid", item.nid)
					put("img", item.banner_img)
					// org.json drops a key put with null, so a promotion without push_click
					// produces an entry with no goods_id.
					put("goods_id", item.push_click?.goods_id)
				}
				json.put(entry)
			}
			postBannerList(json)
		} catch (e: Exception) {
			WelderexLogApi.exception(LOG_TAG, e)
		}
	}

	@JavascriptInterface
	fun getUserInfo(cdata: String?) {
		"getUserInfo() cdata=".logParam(cdata, WelderexLogApi, LOG_TAG)
		runCatching {
			if (!cdata.isNullOrEmpty()) {
				// Replaces the stored callback on each call; the reply goes out at once.
				userInfoCallback = JSONObject(cdata).optString("successCallback")
				// return user info
				sendUserInfo()
			}
		}.onFailure {
			WelderexLogApi.exception(LOG_TAG, it)
		}
	}

	@JavascriptInterface
	fun pay(cdata: String?) {
		"pay() cdata=".logParam(cdata, WelderexLogApi, LOG_TAG)
		runCatching {
			if (!cdata.isNullOrEmpty()) {
				val jsonData = JSONObject(cdata)
				val goodsId = jsonData.optString("goods_id")
				val addressId = jsonData.optString("address_id")
				val quantityStr = jsonData.optString("quantity")
				val ctype = jsonData.optString("ctype")
				val successCallback = jsonData.optString("successCallback")
				WelderexLogApi.dLog("[ms] pay() goods_id=$goodsId address_id=$addressId quantity=$quantityStr ctype=$ctype")
				// A missing or non-numeric quantity becomes 1: "" or "two" gives 1, and "3" gives
				// 3.
				val quantity = quantityStr.toIntOrNull() ?: 1
				WelderexAppPayApi.startPayForGoods(activityContext, goodsId, quantity, addressId, ctype) {
					// success
					if (it.payStatus) {
						// Only successful payments start a status check; a null orderId is passed
						// as an empty string.
						checkOrderStatus(it.orderId ?: "", successCallback)
					}
				}
			}
		}.onFailure {
			WelderexLogApi.exception(LOG_TAG, it)
		}
	}

	internal fun checkOrderStatus(orderId: String, successCallback: String) {
		"orderStatusCheck() orderId=".logParam(orderId, WelderexLogApi, LOG_TAG)
		// The check runs as a task on WelderexAppThreadApi, which receives this bridge and the
		// callback name.
		WelderexAppThreadApi.executeTask(OrderStatusCheckTask(this, orderId, successCallback))
	}

	fun release() {
		// Cancels any pending reload and clears the URL before the web view is released.
		reloadJob?.cancel()
		currentUrl = null
		webView?.release()
	}

	@JavascriptInterface
	fun reload() {
		WelderexLogApi.error(LOG_TAG, "reload()")
		val job = reloadJob
		// While the previous job is active, including its 800 ms delay, further calls are ignored,
		// so repeated taps within that window collapse into one reload.
		if (job?.isActive == true) {
			return
		}
		// With no activity, nothing is launched and reloadJob becomes null.
		reloadJob = activityContext?.launch {
			// The second argument is a bundled local error page.
			webView?.loadUrl(currentUrl, "file:///android_asset/html/welderex_mall_error.html")
			delay(800)
		}
	}

	@JavascriptInterface
	fun setAddr(cdata: String?) {
		"setAddr() cdata=".logParam(cdata, WelderexLogApi, LOG_TAG)
		runCatching {
			if (!cdata.isNullOrEmpty()) {
				val jsonData = JSONObject(cdata)
				// Saved before the address list opens, so a later sendAddressInfo call can reply
				// to the page.
				addressCallback = jsonData.optString("successCallback")
				// open address list
				val context = activityContext ?: kotlin.run {
					WelderexLogApi.eLog("setAddr() context is null")
					// runCatching is inline, so this return leaves setAddr itself and skips
					// onFailure.
					return
				}
				val arguments = Bundle()
				arguments.putBoolean("key_intent_select_address", true)
				WelderexShopOrderModule.openAddressList(context, arguments = arguments)
			}
		}.onFailure {
			WelderexLogApi.exception(LOG_TAG, it)
		}
	}

	@JavascriptInterface
	fun tellNative(cdata: String?) {
		"tellNative() cdata=".logParam(cdata, WelderexLogApi, LOG_TAG)
		runCatching {
			if (!cdata.isNullOrEmpty()) {
				val jsonData = JSONObject(cdata)
				val goodsId = jsonData.optString("goods_id")
				val nid = jsonData.optString("nid")
				// A missing or unknown path does nothing. "listb" differs from "detail" only by
				// also passing nid, and "AIorder" differs from "order" only by the extra_option_ai
				// flag.
				when (val path = jsonData.optString("path")) {
					"detail" -> {
						WelderexLogApi.dLog("[ms] tellNative() path=$path goodsId=$goodsId")
						val arguments = Bundle()
						arguments.putString("key_mall_goods_id", goodsId)
						WelderexShopOrderModule.openOnlineStoreDetail(activityContext!!, arguments = arguments)
					}
					"listb" -> {
						WelderexLogApi.dLog("[ms] tellNative() path=$path goodsId=$goodsId")
						val arguments = Bundle()
						arguments.putString("key_mall_goods_id", goodsId)
						arguments.putString("key_mall_nid", nid)
						WelderexShopOrderModule.openOnlineStoreDetail(activityContext!!, arguments = arguments)
					}
					"AIorder" -> {
						WelderexLogApi.dLog("[ms] tellNative() path=$path goodsId=$goodsId")
						val arguments = Bundle()
						arguments.putString("key_mall_goods_id", goodsId)
						arguments.putBoolean("extra_option_ai", true)
						WelderexShopOrderModule.openOnlineStoreOrder(activityContext!!, arguments = arguments)
					}
					"order" -> {
						WelderexLogApi.dLog("[ms] tellNative() path=$path goodsId=$goodsId")
						val arguments = Bundle()
						arguments.putString("key_mall_goods_id", goodsId)
						WelderexShopOrderModule.openOnlineStoreOrder(activityContext!!, arguments = arguments)
					}
					else -> {
					}
				}
			}
		}.onFailure {
			WelderexLogApi.exception(LOG_TAG, it)
		}
	}

	@JavascriptInterface
	fun toOrderDetail(cdata: String?) {
		"toOrderDetail() cdata=".logParam(cdata, WelderexLogApi, LOG_TAG)
		runCatching {
			if (!cdata.isNullOrEmpty()) {
				val jsonData = JSONObject(cdata)
				// orderId is only logged; the order list opens without it, and then this activity
				// finishes.
				val orderId = jsonData.optString("orderId")
				WelderexLogApi.nLog("[ms] toOrderDetail() orderId=$orderId")
				WelderexShopOrderModule.openOrderList(activityContext!!)
				activityContext!!.finish()
			}
		}.onFailure {
			WelderexLogApi.exception(LOG_TAG, it)
		}
	}

}

/** 网页调用日志：方法名 + 参数 */
private fun String.logParam(param: String?, api: WelderexLogApi, tag: String?) {
	// Plain concatenation, so a null param is logged as the text "null".
	api.debug(tag, this + param)
}
