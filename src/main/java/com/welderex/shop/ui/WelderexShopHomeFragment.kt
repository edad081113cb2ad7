/*
 * Shows a shop home screen whose page content lives in a classic view hierarchy embedded inside
 * Compose. Content stacks a full-screen background bitmap under a transparent Scaffold. The
 * Scaffold's top bar takes its title from MallTitleLambdaHolder and its actions from
 * HomeTopBarContent, and its body is an AndroidView built by HomeLayoutFactory. Web callbacks
 * route request interception to the view model with the current webView. On resume, user info is
 * pushed through webResumeHook if that hook has been set.
 */
package com.welderex.shop.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.welderex.shop.base.WelderexShopBaseFragment
import com.welderex.shop.widgets.ShopNestedWebView
import com.welderex.web.listener.OnWelderexWebLoadListener
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.AppBarOffsetListener
import welderex.hub.MallTitleLambdaHolder
import welderex.hub.MallWebRequestHandler
import welderex.hub.ShopContentInflater
import welderex.hub.ShopJsBridge
import welderex.hub.StatusBarUtils
import java.io.InputStream

class WelderexShopHomeFragment : WelderexShopBaseFragment<MallWebRequestHandler>(), OnWelderexWebLoadListener {

    internal var webView: ShopNestedWebView? = null
    internal var webResumeHook: ShopJsBridge? = null
    internal var contentContainer: FrameLayout? = null

    val useCustomPadding: Boolean = false
    internal val interpolator = AccelerateInterpolator()
    /**
     * The content view is built once by ShopContentInflater on the first getContentView call, and
     * every later call returns that same view.
     */
    private val contentViewLazy = lazy(ShopContentInflater(this))
    internal var zoom = 1.0f

    fun getContentView(): View {
        return contentViewLazy.value
    }

    override fun onFirstViewShown() {
        val appbar = getContentView().findViewById<AppBarLayout>(R.id.appbar_layout)
        // If the inflated layout has no appbar_layout, findViewById yields null and no offset
        // listener is attached.
        appbar?.addOnOffsetChangedListener(AppBarOffsetListener(this))
    }

    @SuppressLint("JavascriptInterface")
    @Composable
    override fun Content() {
        val ctx = LocalContext.current
        val modifier = if (useCustomPadding) {
            // status bar height in px, converted to dp and rounded
            val h = StatusBarUtils.getStatusBarHeight(ctx).toFloat()
            // When resources or display metrics are null, density falls back to 1, so the pixel
            // height is used directly as dp.
            val density = ctx.resources?.displayMetrics?.density ?: 1.0f
            // Adding 0.5 before truncating rounds to nearest, e.g. 72 px at density 2.75 gives
            // 26.18 + 0.5 = 26.68, which becomes 26 dp.
            val dp = (h / density + 0.5f).toInt()
            Modifier.padding(top = dp.dp)
        } else {
            Modifier.statusBarsPadding()
        }
        val cfg = LocalConfiguration.current
        // remember keeps the bitmap across recompositions, so the drawable is rasterised only once
        // while this composable stays in the composition.
        val bmp = remember {
            val sDrawable = ContextCompat.getDrawable(ctx, R.drawable.bg_mall_home)
            // The bitmap uses the screen's dp width and height as its pixel size, and the Image
            // below stretches it to fill the box with FillBounds.
            Bitmap.createBitmap(
                cfg.screenWidthDp,
                cfg.screenHeightDp,
                Bitmap.Config.ARGB_8888
            ).apply {
                val canvas = Canvas(this)
                // If the drawable cannot be loaded, nothing is drawn and the bitmap stays fully
                // transparent.
                sDrawable?.setBounds(0, 0, canvas.width, canvas.height)
                sDrawable?.draw(canvas)
            }.asImageBitmap()
        }
        // Box layers the Image first and the Scaffold on top, and the Scaffold and its top bar
        // both have transparent backgrounds, so the bitmap shows behind everything.
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                modifier = Modifier.fillMaxSize(),
                bitmap = bmp,
                contentScale = ContentScale.FillBounds,
                contentDescription = null,
            )
            Scaffold(
                modifier = modifier,
                topBar = {
                    TopAppBar(
                        title = MallTitleLambdaHolder.mallTitleLambda,
                        backgroundColor = Color.Transparent,
                        actions = { HomeTopBarContent(this@WelderexShopHomeFragment)(this) },
                        elevation = 0.dp,
                    )
                },
                backgroundColor = Color.Transparent,
            ) {
                // padding(it) applies the Scaffold's inner padding so the embedded view starts
                // below the top bar.
                AndroidView(
                    factory = HomeLayoutFactory(this@WelderexShopHomeFragment),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(it),
                )
            }
        }
    }

    override fun onPageStarted(url: String?) {}

    override fun onPageFinished(url: String?) {}

    override fun onRequest(url: String?): InputStream? {
        // Passes the current webView, which may be null, together with the url, and returns
        // whatever stream the view model produces.
        return viewModel.interceptRequest(webView, url)
    }

    override fun onProgressChanged(progress: Int) {}

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {}

    override fun onScaleChanged(oldScale: Float, newScale: Float) {}

    override fun onResume() {
        super.onResume()
        // Runs only when webResumeHook has been assigned, and is skipped otherwise.
        webResumeHook?.apply { sendUserInfo() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
