package cn.telleto.android.digitize.repo.web.js

import android.webkit.JavascriptInterface
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.network.NetworkRequests
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.js.WelderexBaseInterface
import com.welderex.web.view.WelderexWebView
import kotlinx.coroutines.launch
import org.json.JSONObject
import welderex.hub.FontManager

/**
 * 应用网页 JS 接口基类：网页回调、查词弹框、登录、支付、加载框
 */
open class BaseJsInterface(private val activity: BaseActivity?) : WelderexBaseInterface() {

    val context: BaseActivity
        get() = activity!!

    var webView: WelderexWebView? = null

    var baseViewModel: BaseViewModel? = null

    // 网页所在的弹框（用于修改背景透明度）
    var dialogFragment: BaseDialogFragment? = null

    var onWebClickSelectionListener: OnWebClickSelectionListener? = null

    // 网页支付成功回调
    var onPaySuccessCallback: (() -> Unit)? = null

    interface OnWebClickSelectionListener {
        fun onWebShowSearchWordDialog(searchKey: String)
    }

    @JvmName("bindWebView") // 与属性 webView 的 setter 同名
    fun setWebView(webView: WelderexWebView?) {
        this.webView = webView
    }

    @JvmName("bindBaseViewModel") // 与属性 baseViewModel 的 setter 同名
    fun setBaseViewModel(viewModel: BaseViewModel?) {
        this.baseViewModel = viewModel
    }

    @JvmName("bindOnWebClickSelectionListener") // 与属性 onWebClickSelectionListener 的 setter 同名
    fun setOnWebClickSelectionListener(listener: OnWebClickSelectionListener?) {
        this.onWebClickSelectionListener = listener
    }

    fun callJsMethod(method: String) {
        webView?.post { webView?.callJsMethod(method) }
    }

    fun callJsMethod(method: String, data: JSONObject?) {
        webView?.post { webView?.callJsMethod(method, data) }
    }

    fun callJsMethod(method: String, data: String?) {
        webView?.post { webView?.callJsMethod(method, data) }
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    fun closeCurrentActivity() {
        WelderexLogApi.error(TAG, "closeCurrentActivity")
        activity?.finish()
    }

    /**
     * 显示本地加载框 {"message":""}
     */
    @JavascriptInterface
    fun showLoadingPanel(cdata: String?) {
        activity?.launch { LoadingMessageShower(this@BaseJsInterface, cdata).invoke() }
    }

    @JavascriptInterface
    fun closeLoadingPanel() {
        activity?.launch { activity.dismissLoadingDialog() }
    }

    /**
     * 显示/隐藏标题栏蒙层 {"show":"1","maskColor":""}
     */
    @JavascriptInterface
    fun updateToolbarMask(cdata: String?) {
        activity?.launch { ToolbarMaskUpdater(this@BaseJsInterface, cdata).invoke() }
    }

    /**
     * 修改弹框背景透明度 {"dimAmount":""}
     */
    @JavascriptInterface
    fun updateDialogDimAmount(cdata: String?) {
        if (cdata.isNullOrEmpty()) return
        activity?.launch { dimAmountLaunch(cdata) }
    }

    /**
     * web端发起登录
     */
    @JavascriptInterface
    fun requestLogin() {
        WelderexLogApi.error(TAG, "requestLogin()")
        if (WelderexAppAccountApi.isLogin()) {
            WelderexAppUiApi.showToast(R.string.user_has_login)
        } else {
            activity?.launch { DismissDialogHandler(this@BaseJsInterface).invoke(null) }
        }
    }

    /**
     * web端调用支付购买 {"grant":"","quantity":""}
     */
    @JavascriptInterface
    fun requestNativePay(cdata: String?) {
        WelderexLogApi.error(TAG, "requestNativePay $cdata")
        activity?.launch { PayStarter(this@BaseJsInterface, cdata).invoke() }
    }

    /**
     * Web端点击词语获取词典信息 {"prevText":"","nextText":""}
     */
    @JavascriptInterface
    open fun popupDict(data: String?) {
        WelderexLogApi.error(TAG, "popupDict data: $data")
        try {
            val jsonObject = JSONObject(data ?: return)
            val prevText = jsonObject.optString("prevText")
            val nextText = jsonObject.optString("nextText")
            if (prevText.isEmpty() && nextText.isEmpty()) return
            val word = if (nextText.isNotEmpty()) nextText[0] else prevText[prevText.length - 1]
            if (WelderexAppStringApi.isEnglishLetter(word)) {
                val response = NetworkRequests.requestChajuStatisticBytes(
                    WelderexAppEnvApi.getGtypeId().toString(), null, prevText, nextText) ?: return
                val array = JSONObject(String(response)).optJSONObject("data")?.optJSONArray("uwid") ?: return
                val uwids = ArrayList<String>()
                for (i in 0 until array.length()) uwids.add(array.get(i).toString())
                if (uwids.isEmpty()) return
                activity?.launch { popupDictEng(uwids, word) }
            } else {
                val notes = FontManager.getInstance().getDictionary(".dict")?.searchByKey2(word.toString())
                    ?.split("\t")?.filter { it.isNotEmpty() } ?: return
                if (notes.isEmpty()) return
                activity?.launch { popupDictChn(ArrayList(notes), word) }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 查词弹框回调网页：关闭时 closeDict，查询时 highLight
     */
    fun popupDictCallback(isClose: Boolean, query: String = "") {
        activity?.launch { PopupDictNotifier(isClose, query, this@BaseJsInterface).invoke() }
    }

    /**
     * 网页请求页面数据，由子类实现
     */
    @JavascriptInterface
    open fun getPageData(cdata: String?) {
        WelderexLogApi.debug(TAG, "getPageData() $cdata")
    }

    /**
     * 收藏 {"uwid":"","successCallback":""}
     */
    @JavascriptInterface
    fun addScb(cdata: String?) {
        if (cdata.isNullOrEmpty()) return
        try {
            val json = JSONObject(cdata)
            val uwid = json.optString("uwid")
            val successCallback = json.optString("successCallback")
            if (uwid.isEmpty() || successCallback.isEmpty()) return
            if (!WelderexAppAccountApi.isLogin() && !WelderexAppEnvApi.isEducationalDevicesFreeApp()) {
                activity?.launch { BaseApplication.getInstance().openAccountModule(activity, null, null) }
                return
            }
            activity?.launch { AddCollectionCallback(this@BaseJsInterface, uwid, successCallback).invoke() }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 支付成功，通知网页刷新
     */
    fun onPaySuccess() {
        onPaySuccessCallback?.invoke()
        callJsMethod("onPaySuccess")
    }

    open fun release() {
        webView = null
        baseViewModel = null
        dialogFragment = null
    }

    companion object {
        const val TAG = "BaseJsInterface"

        @JvmStatic
        fun postJsMethod(jsInterface: BaseJsInterface, method: String) {
            jsInterface.callJsMethod(method)
        }

        @JvmStatic
        fun postJsMethodWithJson(jsInterface: BaseJsInterface, method: String, json: String?) {
            jsInterface.callJsMethod(method, json)
        }
    }
}
