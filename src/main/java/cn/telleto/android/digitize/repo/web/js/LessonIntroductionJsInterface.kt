/*
 * Bridges a lesson-introduction web page to the app: page scripts call the @JavascriptInterface
 * methods with JSON strings, which are logged and parsed, and any reply goes back to the page
 * through callJsMethod.
 */
package cn.telleto.android.digitize.repo.web.js

import android.webkit.JavascriptInterface
import cn.telleto.android.digitize.module.base.BaseActivity
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.launch
import org.json.JSONObject

class LessonIntroductionJsInterface(context: BaseActivity?) : BaseJsInterface(context) {
    companion object {
        private val TAG by lazy { "LessonIntroductionJsInterface" }

        const val HTML = "_html"
    }

    var onWebLoadingListener: OnWebJsLoadingListener? = null

    /**
     * Delegates to the web view's own release and does nothing when no web view is attached.
     */
    override fun release() {
        webView?.release()
    }

    @JavascriptInterface
    fun requestActivateInfo(data: String?) {
        WelderexLogApi.error(TAG, "requestActivateInfo: $data")
        try {

            // If data is not a JSON object or lacks a grantList array, the exception lands in the
            // catch below, so the page never gets onRequestActivateInfo.
            val `object` = JSONObject(data)
            val activateParams = JSONObject()
            val grantList = `object`.getJSONArray("grantList")
            val len = grantList?.length()
            val result = JSONObject()
            result.put("activate", activateParams)

            // The page receives an object whose only key is "activate".
            callJsMethod("onRequestActivateInfo", result)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }

    }

    @JavascriptInterface
    fun adviseProductGrant(data: String?) {
        WelderexLogApi.error(TAG, "adviseProductGrant: $data")
        // Parsing runs in a coroutine on the activity's scope, so when context is null nothing is
        // parsed.
        context?.launch {
            try {
                val `object` = JSONObject(data)
                val grant = `object`.getString("grant")
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    @JavascriptInterface
    fun chooseProduct(data: String) {
        WelderexLogApi.error(TAG, "chooseProduct: $data")
    }

    interface OnWebJsLoadingListener {

        fun onLoad(finish: Boolean)

        fun onTouch()
    }
}
