/*
 * Shows a full-screen dialog that previews content to share and, when a channel button is tapped,
 * renders that content into one image with a QR-code footer. The caller sets supplier fields
 * before the dialog starts. initData then fills the ll_content container from each non-null
 * supplier in turn: a given view, a local HTML page, a drawable, a bitmap, or a stroke-order SVG
 * page. Each later supplier replaces what an earlier one added, so the last non-null one wins.
 * shareToChannel captures the content and the footer, stacks them on a white bitmap, and hands the
 * result to the share API or the system chooser; dismiss releases the web views and recycles the
 * generated bitmaps.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.BitmapUtils
import welderex.hub.DeepLinkRouter
import welderex.hub.DensityUtils
import welderex.hub.FontManager
import welderex.hub.ImageUtils3
import kotlin.Triple
import welderex.hub.ViewModelFactory
import welderex.hub.WordSearchViewModel2
import welderex.hub.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream

/**
 * Serves as its own click listener for the share buttons and as the load listener for the web view
 * built in HTML mode.
 */
class DialogShareContent : BaseDialogFragment(), View.OnClickListener, OnWelderexWebLoadListener {
    companion object {
        private val TAG by lazy { "DialogShareContent" }
    }
    interface ViewSupplier {
        fun getView2(): View?
    }
    interface HtmlContentSupplier {
        fun getHtmlContent(): Triple<String, JSONObject, String>?
    }
    interface IntegerSupplier {
        fun getSize(): Int?
    }
    interface BitmapSupplier {
        fun getBitmap(): Bitmap?
    }
    /**
     * These are the pieces of the share image. shareToChannel fills them and dismiss recycles
     * them.
     */
    var webContentBitmap: Bitmap? = null
    var shareBottomBitmap: Bitmap? = null
    var shareBitmap: Bitmap? = null
    var qrCodeBitmap: Bitmap? = null
    var textSupplier: ShareTextSupplier? = null
    /**
     * Keeps the last shown bitmap so a later initData, such as after a configuration change, can
     * show it again when bitmapSupplier returns null. dismiss does not recycle it.
     */
    var cachedBitmap: Bitmap? = null
    interface ShareTextSupplier {
        fun getSvgUrl(): String?
        fun getShareTitle(): String?
    }
    var shareTitle: String? = null
    var webJsInterface: WordPageJsInterface? = null
    /**
     * Must be non-empty, or shareToChannel returns without doing anything. It is passed into the
     * link that the QR code encodes.
     */
    var shareToken: String? = null
    var viewSupplier: ViewSupplier? = null

    var htmlSupplier: HtmlContentSupplier? = null
    var sizeSupplier: IntegerSupplier? = null
    var bitmapSupplier: BitmapSupplier? = null

    // 与基类的 getContentView() 同名，换一个 JVM 名以免签名冲突
    @get:JvmName("getShareContentView")
    @set:JvmName("setShareContentView")
    var contentView: View? = null

    /**
     * This view model is scoped to the activity and shared by the HTML mode's JS interface and
     * onRequest. It is created on first use, so the fragment must be attached to an activity at
     * that moment.
     */
    val viewModelLazy = lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory())[WordSearchViewModel2::class.java]
    }

    override fun initData() {
        // The supplied view is passed as keep to clearContent, so it is not released, then it is
        // re-added. A repeated initData therefore reuses the caller's view rather than destroying
        // it.
        contentView = viewSupplier?.getView2()
        if(contentView!=null) {
            clearContent(contentView)
            rootView.findViewById<LinearLayout>(R.id.ll_content).addView(contentView)
        }
        requireView().findViewById<TextView>(R.id.tv_recommend_title).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_recommend_def).visibility = View.VISIBLE
        // Makes WebView draw the whole document instead of only the visible part, so screenshots
        // of a web view can include off-screen content.
        WebView.enableSlowWholeDocumentDraw()
        htmlSupplier?.getHtmlContent()?.also {
            // The first element of the Triple becomes the share title.
            shareTitle = it.first
            val word = it.second
            val dict = it.third
            webJsInterface = WordPageJsInterface(viewModelLazy.value,activity as? BaseActivity)
            // Releases any web view from an earlier initData before a new one replaces it.
            clearContent()
            contentView = WelderexWebView(
                BaseApplication.getInstance(),
                webJsInterface!!,
                this@DialogShareContent
            )
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
            )
            if(contentView is WelderexWebView ){
                (contentView as WelderexWebView).settings?.textZoom = 90
            }
            contentView!!.layoutParams = params
            rootView.findViewById<LinearLayout>(R.id.ll_content).addView(contentView)
            webJsInterface?.apply {
                this.setWebView(contentView as? WelderexWebView)
            }

            // This web view reports to this dialog as its listener, so the page's requests are
            // answered by onRequest below.
            val url = "https://localhost/index.html"


            (contentView as WelderexWebView).loadUrl(url)

        }
        // The Int is passed to setImageResource, so it acts as a drawable resource id. The image
        // is stretched with FIT_XY into a fixed-size box inside a ScrollView.
        sizeSupplier?.getSize()?.also {
            rootView.findViewById<LinearLayout>(R.id.ll_content).removeAllViews()
            val scrollView = ScrollView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            val contentLayout = LinearLayout(context).apply {
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
                layoutParams = params
            }
            scrollView.addView(contentLayout)

            // 90% of the screen width, with a 1080x1920 aspect ratio
            contentView = ImageView(context).apply {
            // Integer arithmetic truncates. For a 1080 px wide screen the width is 972 and the
            // height is 972 * 1920 / 1080 = 1728.
            val targetWidth = this@DialogShareContent.resources.displayMetrics.widthPixels * 9 / 10
            val targetHeight = targetWidth * 1920 / 1080
           layoutParams = LinearLayout.LayoutParams(targetWidth, targetHeight)
            }

            contentLayout.addView(contentView)
            rootView.findViewById<LinearLayout>(R.id.ll_content).addView(scrollView)
            ((contentView as ImageView)).scaleType = ImageView.ScaleType.FIT_XY
            (contentView as ImageView).setImageResource(it)
        }

        (bitmapSupplier?.getBitmap() ?: cachedBitmap)?.also {
            // removeAllViews here drops earlier children without releasing them.
            cachedBitmap = it
            rootView.findViewById<LinearLayout>(R.id.ll_content).removeAllViews()
            // The ScrollView lets an image taller than the dialog be scrolled instead of shrunk.
            val scrollView = ScrollView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            contentView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER  // 等比例缩放，可能留有空白
                adjustViewBounds = true // 确保调整视图边界
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            scrollView.addView(contentView)
            rootView.findViewById<LinearLayout>(R.id.ll_content).addView(scrollView)
            ((contentView as ImageView)).setImageBitmap(it)
        }

        // When textSupplier is set, its title overwrites any title from the HTML supplier, even
        // when it returns null.
        textSupplier?.let { shareTitle = it.getShareTitle() }
        (textSupplier?.getSvgUrl())?.also {
            clearContent()
            // This view model is scoped to the fragment, unlike viewModelLazy. The SVG loading
            // started in BishunShareWebListener runs in its viewModelScope, which ends with this
            // fragment.
            val webViewModel = ViewModelProvider(this, ViewModelFactory())[WordSearchViewModel2::class.java]
            val webJsInterface = WordPageJsInterface(webViewModel,activity as? BaseActivity)
            // BishunShareWebListener handles this web view's callbacks, so this dialog's onRequest
            // and onPageFinished are not called for it.
            contentView = WelderexWebView(
                BaseApplication.getInstance(),
                webJsInterface,
                BishunShareWebListener(webViewModel,webJsInterface,it)
            )
            contentView!!.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            webJsInterface.apply {
                this.setWebView(contentView as? WelderexWebView)
            }
            rootView.findViewById<LinearLayout>(R.id.ll_content).addView(contentView)
            val url = "https://localhost/bishun/html/bishunShare.html"
            (contentView as? WelderexWebView)?.loadUrl(url)
        }

        // A share button is hidden when the share API reports its channel as unavailable.
        rootView.findViewById<LinearLayout>(R.id.share_by_friends).setVisible(
            WelderexAppShareApi.isShareChannelAvailable("wechat_moments")
        )
        rootView.findViewById<LinearLayout>(R.id.share_by_weixin).setVisible(
            WelderexAppShareApi.isShareChannelAvailable("wechat_friends")
        )
        rootView.findViewById<LinearLayout>(R.id.share_by_qq).setVisible(
            WelderexAppShareApi.isShareChannelAvailable("qq")
        )
        rootView.findViewById<LinearLayout>(R.id.share_by_qzone).setVisible(
            WelderexAppShareApi.isShareChannelAvailable("qq")
        )
        rootView.findViewById<LinearLayout>(R.id.share_by_sina).setVisible(
            WelderexAppShareApi.isShareChannelAvailable("sina_weibo")
        )
    }

    /**
     * Releases every WelderexWebView child except keep and then detaches all children. Callers
     * that reuse a view pass it as keep.
     */
    private fun clearContent(keep: View? = null) {
        val ll = rootView.findViewById<LinearLayout>(R.id.ll_content)
        for (i in ll.childCount - 1 downTo 0) {
            val child = ll.getChildAt(i)
            if (child !== keep) (child as? WelderexWebView)?.release()
        }
        ll.removeAllViews()
    }

    /**
     * The dialog window matches the parent in both directions. The third value, 0.7f, is passed on
     * to the base class.
     */
    override fun getWindowParams(): Triple<Int, Int, Float?>? {
        return Triple(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 0.7f)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_image_share
    }

    /**
     * All share buttons and the close icon go to onClick, which maps each one to a channel code.
     */
    override fun initViews() {
        rootView.findViewById<LinearLayout>(R.id.share_by_friends).setOnClickListener(this)
        rootView.findViewById<LinearLayout>(R.id.share_by_weixin).setOnClickListener(this)
        rootView.findViewById<LinearLayout>(R.id.share_by_qq).setOnClickListener(this)
        rootView.findViewById<LinearLayout>(R.id.share_by_qzone).setOnClickListener(this)
        rootView.findViewById<LinearLayout>(R.id.share_by_sina).setOnClickListener(this)
        rootView.findViewById<LinearLayout>(R.id.share_by_system).setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
    }

    /**
     * Web views are released only in the two modes that create them. Views from other suppliers
     * are just detached.
     */
    override fun dismiss() {
        if(textSupplier!=null)
            (contentView as? WelderexWebView)?.release()
        if(htmlSupplier!=null)
            (contentView as? WelderexWebView)?.release()
        rootView.findViewById<LinearLayout>(R.id.ll_content).removeAllViews()
        contentView = null
        super.dismiss()
        // Bitmaps are recycled after the content is removed and the dialog is dismissed.
        WelderexAppUiApi.recycleBitmap(qrCodeBitmap)
        WelderexAppUiApi.recycleBitmap(webContentBitmap)
        WelderexAppUiApi.recycleBitmap(shareBottomBitmap)
        WelderexAppUiApi.recycleBitmap(shareBitmap)
    }

    /**
     * Returns silently, with no loading dialog, if there is no context, no share token, or the
     * host activity is not an AppDispatcherActivity.
     */
    fun shareToChannel(channelType: String) {
        if (context == null) {
            return
        }
        if (shareToken.isNullOrEmpty()) {
            return
        }
        if (activity !is AppDispatcherActivity) {
            return
        }
        // The loading dialog stays up while the QR code and screenshots are built, and is
        // dismissed before any share path runs.
        showLoadingDialog(R.string.loading)
        launch {
            // The fixed 0L is passed as the last argument every time.
            val shareUri = DeepLinkRouter.buildShareUri(shareTitle, channelType, shareToken!!, 0L)
            // The QR code is a 95 dp square, converted to pixels for this device.
            val qrCodeSize = DensityUtils.dpToPx(requireContext(), 95f)

            qrCodeBitmap = BitmapUtils.encodeQrBitmap(shareUri, qrCodeSize, qrCodeSize, 4)
            rootView.findViewById<ImageView>(R.id.iv_qrcode).setImageBitmap(qrCodeBitmap)
            // The QR hint text changes only in SVG mode.
            if (!textSupplier?.getSvgUrl().isNullOrEmpty()) {
                rootView.findViewById<TextView>(R.id.tv_recommend_def).setText(R.string.click_qrcode_anim)
            }

            // For a web view the whole ll_content container is captured. Any other content view is
            // captured directly.
            webContentBitmap = if (contentView is WebView) {
                WelderexAppUiApi.getViewScreenShot(this@DialogShareContent.requireView().findViewById<LinearLayout>(R.id.ll_content))
            } else{
                WelderexAppUiApi.getViewScreenShot(contentView)
            }


            // Waits 300 ms after the QR image and hint text are set, and only then captures the
            // footer.
            delay(300)
            shareBottomBitmap = WelderexAppUiApi.getViewScreenShot(rootView.findViewById<ConstraintLayout>(R.id.rl_share_bottom))
            val c = requireContext()
            // Draw the captured content above the share footer on a white background
            shareBitmap = run {
                val config = Bitmap.Config.ARGB_8888

                // If no content screenshot exists, shareBitmap becomes null and nothing is shared.
                // For example, content 900x1500 and footer 1080x300 give a 1080x1800 bitmap, with
                // the content drawn at x = 90.
                webContentBitmap?.let { wc ->
                    val maxWidth = Math.max(wc.width, shareBottomBitmap?.width ?: 0)
                    val ww = Math.abs(wc.width - (shareBottomBitmap?.width ?: 0))
                    Bitmap.createBitmap(
                        maxWidth,
                        wc.height + 0 + (shareBottomBitmap?.height?:0),
                        config
                    ).also {
                        // The white fill shows wherever neither bitmap covers the canvas.
                        it.eraseColor(ContextCompat.getColor(c, R.color.base_white))
                        Canvas(it).run {
                            // The content starts at the top, and the footer is drawn directly
                            // below it.
                            drawBitmap(wc,ww/2f, 0f, null)
                            // The footer is drawn at x = 0, directly under the content.
                            val start1 = wc.height.toFloat()
                            shareBottomBitmap?.let {
                                drawBitmap(it,0f, start1, null)
                            }

                        }
                    }
                }
            }
            dismissLoadingDialog()
            if (shareBitmap != null) {
                // Only codes "0" to "4" map to a channel. "5" from the system button hands the
                // image, saved to the cache, to the system share sheet.
                val channelName = when (channelType) {
                    "0" -> "wechat_moments"
                    "1" -> "wechat_friends"
                    "2" -> "qq_zone"
                    "3" -> "qq"
                    "4" -> "sina_weibo"
                    else -> null
                }
                if (channelName.isNullOrEmpty()) {
                    if (channelType == "5") {
                        // The file has a fixed name in the cache directory, so each system share
                        // overwrites the previous picture.
                        val file = File(c.cacheDir, "share_picture.png")
                        if (!ImageUtils3.BitmapUtils.saveBitmapAsPng(shareBitmap, file.path)) {
                            WelderexAppUiApi.showToast(R.string.hub_sharing_failed_picture_exception)
                            return@launch
                        }
                        // The authority is the package name plus ".provider", which must match a
                        // FileProvider declared by the app. The read-permission flag lets the
                        // receiving app open the URI.
                        val uri = FileProvider.getUriForFile(c, c.packageName + ".provider", file)
                        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("image/png")
                            .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), null))
                    }
                    return@launch
                }
                // channelName is non-null here, because the null case returned above.
                WelderexAppShareApi.shareImage(channelName, activity as AppDispatcherActivity, shareBitmap)
            }
        }
    }

    /**
     * Channel codes must match the table in shareToChannel. The QQ button sends "3" and the QQ
     * zone button sends "2".
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.share_by_friends -> {
                shareToChannel("0")
            }

            R.id.share_by_weixin -> {
                shareToChannel("1")
            }

            R.id.share_by_qq -> {
                shareToChannel("3")
            }

            R.id.share_by_qzone -> {
                shareToChannel("2")
            }

            R.id.share_by_sina -> {
                shareToChannel("4")
            }

            R.id.share_by_system -> {
                shareToChannel("5")
            }

            R.id.iv_close -> {
                v?.isEnabled = true
                dismiss()
            }

            else -> {

            }
        }
    }

    /**
     * Rebuilds the content for the new configuration. Web views are recreated after clearContent
     * releases the old ones, and bitmap mode falls back to cachedBitmap.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Serves the page's requests from the activity's view model. When the view model has nothing,
     * an empty stream is returned so the web view always gets a stream.
     */
    override fun onRequest(url: String?): InputStream {
        return viewModelLazy.value.getDictPageStream(url, null, null) ?: ByteArrayInputStream(
            byteArrayOf()
        )
    }

    override fun onPageStarted(url: String?) {

    }

    /**
     * Once the HTML page has loaded, the JS interface is switched into screenshot mode and
     * click-to-search is turned off.
     */
    override fun onPageFinished(url: String?) {
        webJsInterface?.enableScreenshotStatus(true)
        webJsInterface?.clickSearchEnabled = false
    }

    override fun onProgressChanged(progress: Int) {

    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {

    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {

    }

    /**
     * Load listener for the stroke-order share page. After the page loads, it fetches the SVG
     * named by svgUrl and passes it to the page's script.
     */
    private class BishunShareWebListener(
        private val viewModel: WordSearchViewModel2,
        private val jsInterface: WordPageJsInterface?,
        private val svgUrl: String?
    ) : OnWelderexWebLoadListener {
        override fun onPageFinished(url: String?) {
            viewModel.viewModelScope.launch {
                // The lookup runs on the IO dispatcher, and its result is handed to the JS
                // interface back in the scope's own context.
                val svgText = withContext(Dispatchers.IO) {

                    // Reads the SVG from a locally installed lexicon when one is present, and
                    // otherwise fetches it through NetworkApiRepo. When the dictionary is missing,
                    // the result is null.
                    if (WelderexAppLexiconApi.isLexiconHasInstall("oxford_learnerdict.svg")) {
                        val dictionary = FontManager.getDictionary(".svg")
                        dictionary?.searchByKey2(svgUrl)
                    }else{
                        NetworkApiRepo.getSvg(svgUrl, false)
                    }

                }

                // The result, which may be null, is handed to the page through the JS interface.
                jsInterface?.loadNewSvgForShare(svgText)
            }
        }

        override fun onPageStarted(url: String?) {

        }

        override fun onProgressChanged(progress: Int) {

        }

        /**
         * Resources are resolved against the share page's path. An empty stream is returned when
         * the view model has none.
         */
        override fun onRequest(url: String?): InputStream {
            val webResource = viewModel.getDictPageBishun(url, "bishun/html/bishunShare.html" )
            return webResource ?: ByteArrayInputStream(
                byteArrayOf()
            )
        }

        override fun onScaleChanged(oldScale: Float, newScale: Float) {
        }

        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        }
    }
}
