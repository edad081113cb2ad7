/*
 * Exposes two methods to page JavaScript. postRequest sends a request with a JSON body and reports
 * back through callback names supplied by the page. updateHeadDone closes the hosting activity
 * with RESULT_OK. postRequest parses the payload on the calling thread, then runs in the
 * activity's coroutine on Main, performs the request on IO and calls the success or error
 * callback. All replies go through webView, so it must be assigned before results can reach the
 * page.
 */
package com.welderex.account.ui

import android.app.Activity
import android.webkit.JavascriptInterface
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import com.welderex.web.js.WelderexBaseInterface
import com.welderex.web.view.WelderexWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class WelderexUserInfoWebInterface(val context: AppBaseActivity) : WelderexBaseInterface() {
    private val TAG by lazy {  javaClass.simpleName }

    /**
     * Set by the host after construction; while it is null, every JS callback is skipped.
     */
    var webView: WelderexWebView? = null

    @JavascriptInterface
    fun postRequest(cdata: String?) {
        WelderexLogApi.debug(TAG, "$TAG->postRequest() cdata=$cdata")
        // A null payload is ignored without any callback, so the page gets no reply.
        if (cdata == null) return
        try {
            // Malformed payload JSON throws here, before any coroutine starts, and is only logged
            // by the outer catch.
            val data = JSONObject(cdata)
            context.launch(Dispatchers.Main) {
                // A missing data object is sent as an empty body {}; missing callback names or url
                // become empty strings.
                val jsonObject = data.optJSONObject("data") ?: JSONObject()
                val success = data.optString("successCallback")
                val fail = data.optString("errorCallback")
                val url = data.optString("url")
                // With no network the error callback fires with an empty object and no request is
                // made.
                if (!WelderexRequestClient.isNetworkAvailable(AppBaseApplication.instance)) {
                    WelderexAppUiApi.showToast(R.string.no_network)
                    webView?.callJsMethod(fail, JSONObject())
                    return@launch
                }
                val result = withContext(Dispatchers.IO) {
                    val dzip = 2
                    val atypeId = WelderexAppEnvApi.atypeId
                    // Dict builds send the atype name as dtype and omit ver; with atypeId 5, a
                    // non-dict build yields atype=5&dtype=5&ver=<version>.
                    val dtype = if (WelderexAppEnvApi.isDict()) WelderexAppEnvApi.atypeName else atypeId.toString()
                    val ver = if (WelderexAppEnvApi.isDict()) "" else "&ver=${WelderexAppEnvApi.version}"
                    val ts = WelderexAppEnvApi.ts
                    // Parameters are appended after a fresh '?', so the page's url is expected to
                    // carry no query of its own.
                    val completeUrl = "$url?dzip=$dzip&atype=$atypeId&dtype=$dtype$ver&ts=$ts"
                    WelderexAppRequestApi.stringRequest(completeUrl, jsonObject.toString(), true)
                }

                if (result == null) {
                    webView?.callJsMethod(fail, JSONObject())
                    return@launch
                }
                result?.let {
                    try {
                        // The response must parse as a JSON object; any other body, or an
                        // exception from the call, reaches the catch and triggers the error
                        // callback.
                        webView?.callJsMethod(success, JSONObject(it))
                    } catch (e: Exception) {
                        WelderexLogApi.exception(TAG, e)
                        webView?.callJsMethod(fail, JSONObject())
                    }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    fun updateHeadDone(cdata: String?) {
        WelderexLogApi.debug(TAG, "$TAG->updateHeadDone() cdata=$cdata")
        try {
            // Marks the result OK for the caller and closes the hosting activity; the payload is
            // only logged.
            context.setResult(Activity.RESULT_OK)
            context.finish()
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

}
