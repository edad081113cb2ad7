/*
 * Shows a web page under a centred top bar and acts as the load listener for that page. The title
 * lives in Compose state: DetailWebViewFactory gets its setter while the top bar reads its value,
 * so a title change redraws the bar. Request interception is handed to the view model. The JS
 * bridge is sent user info on each resume and released when the view is torn down, while most
 * other listener callbacks do nothing.
 */
package com.welderex.shop.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import com.welderex.shop.base.WelderexShopBaseFragment
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.AppCenterizedTopBar
import welderex.hub.MallWebRequestHandler
import welderex.hub.ShopJsBridge
import java.io.InputStream

class WelderexShopDetailFragment : WelderexShopBaseFragment<MallWebRequestHandler>(),
    OnWelderexWebLoadListener {
    /**
     * Both fields stay null until they are assigned; while null, the null-safe calls below skip
     * their work.
     */
    var webView: WelderexWebView? = null
    var webBridge: ShopJsBridge? = null

    @SuppressLint("JavascriptInterface")
    @Composable
    override fun Content() {
        // remember keeps the title across recompositions. It starts as an empty string until the
        // setter is called.
        val (title, setTitle) = remember { mutableStateOf("") }
        Scaffold(
            topBar = {
                AppCenterizedTopBar(
                    title = title, reloadAction = DetailReloadAction(this),
                    centerizedTopBarContent = AppCenterizedTopBarContent(this)
                )
            },
            backgroundColor = Color.White,
            content = { paddingValues ->
                AndroidView(
                    factory = DetailWebViewFactory(this, setTitle),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                )
            }
        )
    }

    override fun onDestroyView() {
        // The release runs before super.onDestroyView, while the fragment's view is still in
        // place.
        webBridge?.apply { release() }
        super.onDestroyView()
    }

    override fun onFirstViewShown() {
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the fragment sends the user info again. It is
        // skipped while no bridge is set.
        webBridge?.sendUserInfo()
    }

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
    }

    override fun onProgressChanged(progress: Int) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onRequest(url: String?): InputStream? {
        // A non-null stream from the view model is returned at once. Otherwise null is returned,
        // so the result always matches the view model's answer.
        viewModel.interceptRequest(webView, url)?.also { return it }
        return null
    }

    override fun onPageFinished(url: String?) {
    }

    override fun onPageStarted(url: String?) {
    }

    companion object {

        const val defaultOption : Int = 0
    }

}
