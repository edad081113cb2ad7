/*
 * Hosts the shop order web page in Compose and returns picked addresses to it through JavaScript.
 * Content builds a Scaffold whose top bar reads a url state that the web view factory writes
 * through setUrl. Every web request reaches onRequest and goes to the view model's
 * interceptRequest. In onCreate the fragment registers an activity-result callback and stores the
 * launcher on its host order activity. On RESULT_OK it looks up the returned address id in
 * ShopDatabase and sends it as JSON to the callback named on jsBridge. onDestroyView unregisters
 * the launcher and releases the bridge.
 */
package com.welderex.shop.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import com.welderex.log.api.WelderexLogApi
import com.welderex.shop.base.WelderexShopBaseFragment
import com.welderex.shop.pojo.ShopAddressInfo
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.AppCenterizedTopBar
import welderex.hub.MallWebRequestHandler
import welderex.hub.ShopDatabase
import welderex.hub.ShopJsBridge
import java.io.InputStream
import org.json.JSONObject

/**
 * Hosts the order page in a WelderexWebView inside Compose. Of the web load callbacks, only
 * onRequest does any work; the rest are no-ops.
 */
class WelderexShopOrderFragment : WelderexShopBaseFragment<MallWebRequestHandler>(),
    OnWelderexWebLoadListener {

    /**
     * Starts null and is not assigned in this class; onRequest passes it to interceptRequest as it
     * is, null included.
     */
    var webView: WelderexWebView? = null
    /**
     * Read only by the activity-result callback; while it is null, a returned address reaches no
     * JavaScript.
     */
    var jsBridge: ShopJsBridge? = null

    override fun onFirstViewShown() {}

    @SuppressLint("JavascriptInterface")
    @Composable
    override fun Content() {
        // The factory gets setUrl and the top bar reads url, so any value the factory sets is
        // shown in the bar on the next recomposition; it starts empty.
        val (url, setUrl) = remember { mutableStateOf("") }
        Scaffold(
            topBar = { AppCenterizedTopBar(url, OrderRefreshAction(this@WelderexShopOrderFragment)) },
            backgroundColor = Color.White,
        ) { paddingValues ->
            AndroidView(
                factory = OrderWebViewFactory(this@WelderexShopOrderFragment, setUrl),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
            )
        }
    }

    override fun onPageStarted(url: String?) {}

    override fun onPageFinished(url: String?) {}

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {}

    override fun onProgressChanged(progress: Int) {}

    override fun onScaleChanged(oldScale: Float, newScale: Float) {}

    /**
     * Every request the web view reports is handed to the view model, which returns the stream
     * that serves it.
     */
    override fun onRequest(url: String?): InputStream? {
        return viewModel.interceptRequest(webView, url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // registerForActivityResult must run before the fragment is started or it throws, which is
        // why this runs in onCreate; if the host is not WelderexShopOrderActivity, the launcher is
        // registered but stored nowhere.
        super.onCreate(savedInstanceState)
        (activity as? WelderexShopOrderActivity)?.activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                WelderexLogApi.dLog("[ms] openAddressList() onActivityResult() data=${result.data}")
                // Any other result code does nothing, so the JavaScript callback is not called.
                if (result.resultCode == Activity.RESULT_OK) {
                    // Can be null, or empty when AddressPickerCloseAction closes an empty address
                    // list.
                    val addressId = result.data?.getStringExtra("key_address_id")
                    // Copied to a local so the smart cast holds for the mutable property.
                    val bridge = jsBridge
                    if (bridge != null) {
                        val addressGetSuccessCallback = bridge.addressCallback
                        // A null or empty callback name means there is no JavaScript function to
                        // call, so only an error is logged.
                        if (addressGetSuccessCallback.isNullOrEmpty()) {
                            WelderexLogApi.eLog("setWebShopAddressInfo() addressGetSuccessCallback(${bridge.addressCallback}) or addressId($addressId) is null")
                        } else {
                            val address: ShopAddressInfo? = if (addressId != null) {
                                // An empty id is still looked up; if no row matches, address is
                                // null and the empty-object branch below runs.
                                ShopDatabase.instance.shopAddressInfoDao().getData(addressId = addressId)
                            } else {
                                null
                            }
                            val info =
                                address?.let {
                                    // Builds a five-field object; addr comes from
                                    // getWebAddressText rather than a stored field.
                                    JSONObject().also { jsonObject ->
                                        jsonObject.put("address_id", it.address_id)
                                        jsonObject.put("name", it.name)
                                        jsonObject.put("mob", it.mob)
                                        jsonObject.put("addr", it.getWebAddressText())
                                        jsonObject.put("province", it.province)
                                    }
                                }
                            // The callback always fires once there is a name, e.g. an unknown id
                            // produces callJsMethod(callback, {}).
                            if (info != null) {
                                bridge.callJsMethod(addressGetSuccessCallback, info)
                            } else {
                                bridge.callJsMethod(addressGetSuccessCallback, JSONObject())
                            }
                        }
                    }
                }
            }
    }

    override fun onDestroyView() {
        (activity as? WelderexShopOrderActivity)?.activityResultLauncher?.unregister()
        // Releases the bridge before the base class tears down the view; the property keeps its
        // reference.
        jsBridge?.release()
        super.onDestroyView()
    }
}
