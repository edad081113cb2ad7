/*
 * A full-screen dialog fragment that shows a promotion page in a WelderexWebView, filled either
 * through PromotionPageLoader from a page id or by loading a plain url. initViews runs first: it
 * builds the web view and its AdWebBridge, then wires the close button, the reload button and a
 * login listener, and the last two both re-run initData. initData picks the source. onPageFinished
 * settles the view state and, when jsonData is set, pushes it through the bridge off the main
 * thread. The bridge is released in onDestroyView.
 */
package com.welderex.framework.repo.operation.widget

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewBindingDialogFragment
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.AdWebBridge
import welderex.hub.IntHolder
import welderex.hub.PromotionPageDialogBinding
import welderex.hub.PromotionPageLoader
import kotlin.Triple
import welderex.hub.parseIntOrNull
import welderex.hub.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.InputStream
import java.lang.ref.WeakReference

class AppPromotionPageDialog : AppBaseViewBindingDialogFragment<PromotionPageDialogBinding>(),
    OnWelderexWebLoadListener {

    var url: String? = null

    var pageId: String? = null

    var jsonData : JSONObject? = null

    var webView: WelderexWebView? = null
    internal var cancelable = true

    var webHandler : AdWebBridge? = null

    var dataType : String? = null

    /** 关闭按钮（同 ivClose 的点击）：关闭弹窗 */
    fun handleClose() {
        dismiss()
    }

    override fun initData() {
        // With neither a page id nor a url there is nothing to show, so the dialog closes at once.
        if (pageId.isNullOrEmpty() && url.isNullOrEmpty()) {
            dismiss()
            return
        }
        // A page id takes precedence over a url; the return below keeps the url path from also
        // running.
        if (!pageId.isNullOrEmpty()) {
            webView?.setBackgroundColor(Color.TRANSPARENT)
            val pageSerial = IntHolder()
            // Only "notice_data" sets the serial from pageId, and an unparseable id such as "abc"
            // returns without loading or dismissing. Any other type keeps the IntHolder's default
            // value.
            if (dataType == "notice_data") {
                pageSerial.value = pageId?.parseIntOrNull() ?: return
            }
            launch {
                PromotionPageLoader(
                    this@AppPromotionPageDialog,
                    "npages",
                    pageSerial
                )()
            }
            return
        }

        // The network check applies only to the url path; the page-id path skips it.
        if (!WelderexAppRequestApi.isNetworkAvailable(AppBaseApplication.getInstance())) {
            dismiss()
            return
        }
        setLoadingState(
            isWebViewVisible = true,
            isRefreshVisible = false,
            isLoadingVisible = false
        )
        webView?.webViewClient = WebViewClient()
        webView?.loadUrl(url ?: "")
    }

    override fun getWindowParams() = Triple(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT,
        0.7f
    )

    override fun initViews() {
        // If the host activity is not an AppDispatcherActivity, the bridge receives null.
        webHandler = AdWebBridge(activity as? AppDispatcherActivity)
        webView = WelderexWebView(
            AppBaseApplication.getInstance(),
            webHandler!!,
            this
        )
        binding.flContainer.addView(webView)
        // 设置webView的大小
        val params = webView?.layoutParams as FrameLayout.LayoutParams
        // The cast relies on addView having given the web view layout params of the container's
        // kind.
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        webView!!.layoutParams = params
        webView!!.setScrollBarSize(0)
        // Gives the bridge a back reference to the same web view it was built with.
        webHandler?.webView = webView

        binding.ivClose.setOnClickListener { dismiss() }
        // This has to be set here because setLoadingState reads isCancelable to choose the close
        // button's visibility.
        isCancelable = cancelable
        binding.tvReload.setOnClickListener { initData() }
        // A weak reference keeps the login listener from holding the dialog. The listener reloads
        // only on login and only while the dialog's view still exists.
        val dialogRef = WeakReference(this)
        (activity as? AppBaseActivity)?.registerUserLoginListener { isLogin ->
            val dialog = dialogRef.get()
            if (isLogin && dialog?.view != null) dialog.initData()
        }
    }

    /**
     * 设置视图状态
     * @param isWebViewVisible : web视图的可见性
     * @param isRefreshVisible : 刷新视图的可见性
     * @param isLoadingVisible : 加载视图的可见性
     */
    fun setLoadingState(
        isWebViewVisible: Boolean,
        isRefreshVisible: Boolean,
        isLoadingVisible: Boolean
    ) {
        launch {
            webView?.setVisible(isWebViewVisible)
            binding.llLoading.setVisible(isLoadingVisible)
            binding.tvReload.setVisible(isRefreshVisible)
            // When the web view is hidden, the close button is left as it was.
            if (!isWebViewVisible) {
                return@launch
            }
            // 关闭按钮先隐藏（占位）
            binding.ivClose.visibility = if (isCancelable) View.INVISIBLE else View.GONE
            // 延迟500ms显示关闭按钮
            delay(500L)
            // After 500 ms a cancelable dialog shows its close button. Before that it is
            // INVISIBLE, which keeps its space, and it stays GONE when the dialog is not
            // cancelable.
            binding.ivClose.visibility = if (isCancelable) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 在webView销毁后，进行释放一些资源操作
        webHandler?.release()
    }

    override fun onProgressChanged(progress: Int) {

    }

    override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {

    }

    override fun onPageStarted(url: String?) {

    }

    override fun onPageFinished(url: String?) {
        launch {
            setLoadingState(
                isWebViewVisible = true,
                isRefreshVisible = false,
                isLoadingVisible = false
            )
            if(jsonData != null){
                // The init data is sent on the IO dispatcher once the visibility update has been
                // queued.
                withContext(Dispatchers.IO) {
                    webHandler?.sendInitData(dataType, jsonData!!, null, null, null,pageId!!)
                }
            }
        }

    }

    override fun onScaleChanged(
        oldScale: Float,
        newScale: Float
    ) {
    }
    override fun onRequest(url: String?): InputStream? {
       // This answers with the dialog's own url rather than the requested one, and returns null
       // when there is no bridge.
       return webHandler?.let {
            AdWebBridge.handleWebViewRequest(
                this@AppPromotionPageDialog.url,
                it.pendingCallback, pageId.toString()
            )
        }
    }
    companion object {
        const val INITIAL_PAGE = 0

    }
}
