/*
 * Shows a paged PDF document as a vertical RecyclerView in which each item is one page file,
 * rendered by a web view running the bundled pdf.js viewer. loadData downloads a page's PDF into
 * local storage when it is missing, then adds its page number to the start or end of the adapter's
 * list; the scroll listener calls it whenever the first or last item is fully visible. A free-page
 * limit taken from the intent gates users without the membership grant: when they reach a page at
 * or past it, a purchase dialog opens. When authorization is granted through login or on closing
 * that dialog, loading resumes. The isLoading flag lets only one load coroutine run at a time.
 */
package cn.telleto.android.digitize.module.pdf

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.config.AppConfigUtil
import cn.telleto.android.digitize.databinding.ActivityPdfViewerBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.github.barteksc.pdfviewer.PDFView
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.view.WelderexWebView
import welderex.hub.DensityUtils
import welderex.hub.FileHolder
import welderex.hub.SwitchClickListener
import welderex.hub.DialogHelper
import welderex.hub.TextConverter
import welderex.hub.UrlParams
import welderex.hub.WebJsBridge2
import java.io.File
import welderex.hub.ValueHolder3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

class PdfViewerActivity : AppBaseViewBindingActivity<ActivityPdfViewerBinding>() {
    /**
     * Guard that lets only one loadData coroutine run at a time; it is set before the launch and
     * cleared on every exit path inside the coroutine.
     */
    private var isLoading = false
    internal var hasInitialized = false
    /**
     * Message shown by the purchase dialog; it comes from the intent and may be null.
     */
    private var limitHitMessage: String? = null
    /**
     * Cached membership state. It is refreshed in initViews, in the login callback and when the
     * purchase dialog is dismissed, and it is read by the scroll listener and loadData.
     */
    private var isAuthorized: Boolean = false;

    val pageAdapter: PageAdapter by lazy { PageAdapter(this) }
    private val viewModel: BaseViewModel by viewModels()

    /**
     * Page number the initial load starts from; it is overwritten by the integer element of the
     * intent JSON.
     */
    internal var initialPage = 1;
    /**
     * Page number the running load works on. Each loadData call recomputes it from initialPage or
     * from the adapter's first or last entry.
     */
    private var currentPage = initialPage
    /**
     * Appending stops once currentPage + 1 >= 748. For example, a last item of 746 gives
     * currentPage 747, and 748 >= 748, so the highest page that can be appended is 746.
     */
    private val maxPage = 748
    /**
     * A value of -1 means no limit, which skips the free-page checks in both scroll callbacks.
     * Page numbers at or above this value need authorization.
     */
    private var freePageMax = -1
    /**
     * Filled from the nested JSON array in the intent; every element of that array must be a
     * Double, because each one is cast.
     */
    internal var pageRatios = ArrayList<Double>();

    private val pdfDir = "pdf/"

    internal val filePrefix = "GA_"

    /**
     * Example: the extra "[12,[0.7,0.71]]" sets initialPage and currentPage to 12 and pageRatios
     * to [0.7, 0.71], then starts the initial load. Without the JSON extra, no load is started
     * here at all.
     */
    override fun initData4() {
        binding.includeToolbarLayout.tvToolbarTitle.setText(getString(R.string.grammaticalAnalysis_title))

        // Step 1: Init Pdf Viewer
        freePageMax = intent.getIntExtra("extra_pdf_free_page_max", -1)
        limitHitMessage = intent.getStringExtra("extra_pdf_limit_hit")
        intent.getStringExtra("extra_pdf_data_json")?.let {
            WelderexLogApi.uLog(logTag + " initData() it=" + it)
            // A malformed string makes the JSONArray constructor throw, and the exception
            // propagates out of this method.
            val data = JSONArray(it)
            for (index in 0 until data.length()) {
                val any = data.get(index)
                // Elements are handled in order, so if several integers are present, the last one
                // decides the starting page.
                if (any is Int) {
                    currentPage = any
                    initialPage = any
                } else if (any is JSONArray) {
                    val resultList = ArrayList<Double>()
                    for (itemIndex in 0 until any.length()) {
                        val item = any.get(itemIndex)
                        resultList.add(item as Double)
                    }
                    pageRatios = resultList
                }
            }
            loadData(false, true)
        }

        // Step 2: Listener
        registerUserLoginListener { callback ->
            if (callback) {
                val hasAuth = WelderexAppAuthApi.isAuthorize(WelderexAppEnvApi.appMembershipGrant);
                isAuthorized = hasAuth
                // 获取权益
                if (hasAuth) {
                    // The hasAuth flag makes this call append the next page and then chain a
                    // prepend of the previous page.
                    loadData(false, false, true)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        DensityUtils.Display2.setStatusBarColor(this, Color.WHITE)
        binding.includeToolbarLayout.toolBar.setBackgroundColor(Color.WHITE)
        binding.includeToolbarLayout.ivBack.setOnClickListener(SwitchClickListener(this, 2))
        // Initial authorization state, read before any scroll callback can run.
        isAuthorized = WelderexAppAuthApi.isAuthorize(WelderexAppEnvApi.appMembershipGrant)
        binding.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast relies on the LinearLayoutManager assigned at the end of this method.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val findFirstCompletelyVisibleItemPosition =
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                val findLastCompletelyVisibleItemPosition =
                    layoutManager.findLastCompletelyVisibleItemPosition()
                // Skipped when there is no free limit or when no item is fully visible (position
                // -1).
                if (freePageMax > -1 && findLastCompletelyVisibleItemPosition > -1) {
                    WelderexLogApi.debug(
                        logTag,
                        "onScrolled() freeEndPage=${freePageMax} page= ${pageAdapter.pages?.get(findLastCompletelyVisibleItemPosition)}"
                    )
                    val findPageNumber =
                        pageAdapter.pages?.get(findLastCompletelyVisibleItemPosition)
                    if (findPageNumber != null) {
                        // Example: with freePageMax 10 and no authorization, a last fully visible
                        // page "10" opens the purchase dialog and returns before any further pages
                        // are loaded; page "9" passes.
                        if (!isAuthorized && findPageNumber.toInt() >= freePageMax) {
                            WelderexLogApi.uLog("${logTag} onScrolled() 弹窗 freeEndPage=${freePageMax} ")
                            openPurchase(5215)
                            return
                        }
                        WelderexLogApi.debug(
                            logTag,
                            "onScrolled() freeEndPage=${freePageMax} freePage 之内 page= $findPageNumber or hasAuth=${isAuthorized}"
                        )
                    }
                }
                if (findFirstCompletelyVisibleItemPosition > -1 || findLastCompletelyVisibleItemPosition > -1) {
                    WelderexLogApi.debug(
                        logTag,
                        "onScrolled findFirstCompletely=${findFirstCompletelyVisibleItemPosition} findLastCompletely=${findLastCompletelyVisibleItemPosition}"
                    )
                }
                // Prepends when the top item is fully visible. With only one item, both positions
                // are 0, and this check (like the append check below) does nothing; a one-page
                // list grows only through the loads loadData chains after its initial load.
                if (findFirstCompletelyVisibleItemPosition == 0 && pageAdapter.itemCount != 1) {
                    loadData(true)
                }

                // Appends the next page when the last item is fully visible.
                if (findLastCompletelyVisibleItemPosition == pageAdapter.itemCount - 1 && pageAdapter.itemCount != 1) {
                    loadData(false)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checked only once scrolling has stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val findLastCompletelyVisibleItemPosition =
                        layoutManager.findLastCompletelyVisibleItemPosition()
                    if (findLastCompletelyVisibleItemPosition > -1 && freePageMax > -1) {
                        WelderexLogApi.debug(
                            logTag,
                            "onScrollStateChanged() " +
                                    "freeEndPage=${freePageMax} " +
                                    "page= ${pageAdapter.pages?.get(findLastCompletelyVisibleItemPosition)} " +
                                    "newState=${newState} " +
                                    "findLastCompletely=$findLastCompletelyVisibleItemPosition"
                        )
                        val findPageNumber =
                            pageAdapter.pages?.get(findLastCompletelyVisibleItemPosition)
                        // A last fully visible page below the free limit ends the check without a
                        // dialog. When freePageMax is -1, this block is skipped and the check
                        // below decides.
                        if (findPageNumber != null && findPageNumber.toInt() < freePageMax) {
                            WelderexLogApi.debug(
                                logTag, "onScrollStateChanged() freeEndPage=$freePageMax" +
                                        " freePage 之内 " +
                                        "page= $findPageNumber"
                            )
                            return
                        }
                    }
                    // Opens the purchase dialog for an unauthorized user when exactly one pointer
                    // is touching the list and some item is fully visible.
                    if (findLastCompletelyVisibleItemPosition > -1 && binding.recycleView.touchPointerCount == 1 && !isAuthorized) {
                        WelderexLogApi.uLog("$logTag onScrollStateChanged() 弹窗 freeEndPage=$freePageMax ")
                        openPurchase(5215)
                    }
                }
            }
        })

        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = pageAdapter
    }

    /**
     * Holds page numbers as strings, in display order. The list stays null until the first initial
     * load succeeds, and loadData rejects every non-init load while it is null.
     */
    inner class PageAdapter(context: PdfViewerActivity) :
        RecyclerView.Adapter<PageAdapter.PageViewHolder>() {
        val context: AppBaseActivity = context
        val tag: String by lazy { javaClass.simpleName }
        var pages: MutableList<String>? = null

        override fun getItemCount(): Int {
            return pages?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            // The holder is created before the web view so the load listener can receive a
            // reference that is filled in right after construction.
            val holder = ValueHolder3<WelderexWebView?>()
            val bridge2 = WebJsBridge2(context)
            // The bridge and the web view are linked in both directions: the view gets the bridge
            // here, and the bridge gets the view below.
            val webView = WelderexWebView(context, bridge2, PdfWebLoadListener(holder, this@PdfViewerActivity, bridge2))
            holder.value = webView
            bridge2.webView = webView
            val layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            webView.setLayoutParams(layoutParams)

            // JavaScript runs the pdf.js viewer, and file access lets the asset page read the PDF
            // from the local storage path passed in its query string.
            webView.settings.setJavaScriptEnabled(true)
            webView.settings.setAllowFileAccess(true)
            webView.settings.setAllowUniversalAccessFromFileURLs(false)
            webView.settings.setAllowFileAccessFromFileURLs(true)
            webView.isVerticalScrollBarEnabled = false
            return PageViewHolder(webView)
        }

        override fun onViewAttachedToWindow(holder: PageViewHolder) {
            super.onViewAttachedToWindow(holder)
            val webView = holder.view
            // Loads the page file directly, and only for items whose view is a PDFView.
            if (webView is PDFView) {
                val item = pages?.get(holder.bindingAdapterPosition)
                item?.let {
                    val pdfPath = getPdfPath(item)

                    webView.fromFile(File(pdfPath)).apply {
                        enableSwipe(true)
                        swipeHorizontal(false)
                        enableDoubletap(true)
                        enableAntialiasing(true)
                    }.load()
                }
            }
        }

        override fun onViewDetachedFromWindow(holder: PageViewHolder) {
            super.onViewDetachedFromWindow(holder)
        }

        override fun onViewRecycled(holder: PageViewHolder) {
            val webView = holder.view
            when (webView) {
                is PDFView -> {
                    // Releases the PDFView's resources before the holder is reused.
                    webView.recycle()
                }
            }
            super.onViewRecycled(holder)
        }

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            val webView = holder.view
            val item = pages?.get(position)
            item?.let {
                val pdfPath = getPdfPath(item)
                // A page whose file is missing is only logged, so its item stays blank.
                if (WelderexAppFileApi.isFileExist(pdfPath)) {
                    when (webView) {
                        is PDFView -> {
                        }

                        is WebView -> {
                            // API levels above 28 use the pdfjs asset copy; older ones use
                            // pdfjs_old.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                webView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=${pdfPath}")
                            } else {
                                webView.loadUrl("file:///android_asset/pdfjs_old/web/viewer.html?file=${pdfPath}")
                            }
                        }
                    }
                } else {
                    WelderexLogApi.eLog("loadPdf() error file=$pdfPath not exist")
                }
            }
        }

        inner class PageViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        }
    }

    /**
     * Example: index "12" gives the storage path for "pdf/", followed by "GA_12.pdf".
     */
    fun getPdfPath(index: String) = WelderexAppFileApi.getFileStoragePath(pdfDir) + filePrefix + index + ".pdf"

    /**
     * 加载数据
     * @param isPre 是否加载前一页
     * @param isInit 是否初始化加载
     */
    @Synchronized
    fun loadData(
        isPre: Boolean = false, isInit: Boolean = false, hasAuth: Boolean = false
    ) {
        // Non-init loads read the first or last entry of the list, so they need a list to exist.
        // hasAuth makes the load finish by starting a prepend. @Synchronized covers only this
        // synchronous part, while the isLoading flag covers the whole coroutine.
        if (!isInit && pageAdapter.pages == null) return

        if (isLoading) return

        // Set before the launch so that repeated scroll callbacks return at the isLoading check
        // until this coroutine clears the flag.
        isLoading = true

        WelderexLogApi.debug(logTag, "loadData() isPre=$isPre isInit=$isInit")
        lifecycleScope.launch(Dispatchers.Main) {
            if (isInit) {
                showLoadingDialogById(R.string.loading)
                // An initial load always restarts from initialPage.
                currentPage = initialPage
            } else if (isPre) {
                // The early return above rules out a null list for non-init calls.
                val pages = pageAdapter.pages!!
                val firstItem = pages.first().toInt()
                // Example: a first item of "5" loads page 4; a first item of "1" gives 0, and the
                // load stops without changing the list.
                currentPage = firstItem - 1

                if (currentPage == 0) {
                    WelderexLogApi.uLog("$logTag loadData() 滑到第一页啦").let {
                        isLoading = false
                        return@launch
                    }
                }
            } else {
                val pages = pageAdapter.pages!!
                val lastItem = pages.last().toInt()
                // Example: a last item of "20" loads page 21, unless that reaches the maxPage
                // bound.
                currentPage = lastItem + 1

                if ((currentPage + 1) >= maxPage) {
                    WelderexLogApi.uLog("$logTag loadData() 滑到最后一页啦")
                    isLoading = false
                    return@launch
                }
            }
            val pdfFullPath = getPdfPath(currentPage.toString())
            // File checks, directory creation and the download all run off the main thread.
            withContext(Dispatchers.IO) {
                // Parent folder of the pdf file
                val imageFilePath = pdfFullPath.substring(0, pdfFullPath.lastIndexOf("/"))
                if (!WelderexAppFileApi.isFileExist(imageFilePath)) {
                    val file = File(imageFilePath)
                    file.mkdir()
                }
                // Downloads only when the page is not already cached locally; the progress
                // listener ignores both of its values.
                if (!WelderexAppFileApi.isFileExist(pdfFullPath)) {
                    val listener: (Long?, Long?) -> Unit = { _, _ ->
                    }
                    val result = WelderexAppRequestApi.downloadFileRequest(
                        currentPage.toString().let {
                            if (it == null) {
                                null
                            } else {
                                // The URL is built as the "img." base URL, a fixed path, the first
                                // picture key, then a folder taken from nine characters of the
                                // KeyEncoder output, lowercased, then the page file name. If
                                // convert returns null, that folder segment is left out.
                                val pdfUrl = UrlParams.builder.buildBaseUrl("img.", "") ?: ""
                                val builder = StringBuilder(pdfUrl)
                                val keyPrefix = AppConfigUtil.getPictureKey2()
                                builder.append("image/17204/pdf/")
                                builder.append(AppConfigUtil.getPictureKey1())
                                builder.append("/")
                                // Only the first element of this split is used, both for the key
                                // and for the file name.
                                val nameParts = it.split("\\u002E")
                                val mapped =
                                    TextConverter.KeyEncoder.convert(keyPrefix + nameParts[0])
                                mapped?.let {
                                    builder.append(mapped.substring(6, 15).lowercase())
                                    builder.append("/")
                                }
                                builder.append(nameParts[0])
                                builder.append(".pdf")

                                val s = builder.toString()
                                WelderexLogApi.debug(logTag, "getPdfURL() name=$it pdfUrl=$s")
                                s
                            }
                        }, pdfFullPath, listener
                    )
                    WelderexLogApi.uLog("$logTag loadData() needShowPageIndex=$currentPage download result=$result")
                }
            }
            // Called on every path that reaches this point, including non-init loads that never
            // showed the dialog.
            dismissLoadingDialog()
            // The page is added only if its file exists after the download attempt. If the
            // download fails, the list stays unchanged, but isLoading is still cleared.
            if (WelderexAppFileApi.isFileExist(pdfFullPath)) {
                val item = currentPage.toString()
                when {
                    isInit -> {
                        // An initial load replaces the whole list with the single starting page.
                        pageAdapter.pages = mutableListOf(item)
                        pageAdapter.notifyDataSetChanged()
                    }

                    isPre -> {
                        val adapter = pageAdapter
                        // Any exception from changing the list or notifying the adapter is logged
                        // instead of ending the coroutine.
                        runCatching {
                            adapter.pages?.let {
                                it.add(0, item)
                                adapter.notifyItemInserted(0)
                            } ?: WelderexLogApi.eLog("${adapter.tag} addData() failed item=$item")
                        }.onFailure {
                            WelderexLogApi.exception(adapter.tag, it)
                        }
                    }

                    else -> {
                        val adapter = pageAdapter
                        runCatching {
                            adapter.pages?.let {
                                it.add(item)
                                adapter.notifyItemInserted(it.size - 1)
                            } ?: WelderexLogApi.eLog("${adapter.tag} addData() failed item=$item")
                        }.onFailure {
                            WelderexLogApi.exception(adapter.tag, it)
                        }
                    }
                }
            }
            WelderexLogApi.debug(logTag, "loadData() size=${pageAdapter.itemCount}")
            // Cleared before the chained calls below, so the isLoading guard does not reject them.
            isLoading = false
            // Example: an initial load of page 3 with freePageMax 10 and no authorization chains
            // an append of page 4, which then prepends page 2. An initial load of page 12 under
            // the same limit chains nothing.
            if (isInit && (isAuthorized || (currentPage < freePageMax))) {
                loadData(false,false,true)
            }
            if (hasAuth) {
                // Prepends the previous page after the append that was requested with hasAuth.
                loadData(true)
            }
        }
    }

    /**
     * Does nothing while the activity is finishing.
     */
    fun openPurchase(i: Int) {
        if (isFinishing) return
        // The dialog may be null, in which case no dismissal handling is attached.
        val purchase = DialogHelper.showPurchase(this, 5215, limitHitMessage)
        purchase?.let {
            it.dismissCallback = {
                purchase?.dismiss()
                // 获取权益
                val hasAuth = WelderexAppAuthApi.isAuthorize(WelderexAppEnvApi.appMembershipGrant);
                isAuthorized = hasAuth
                if (hasAuth) {
                    // On dismissal, the grant is read again. If the user is now authorized, the
                    // same append-then-prepend sequence used after login continues loading.
                    loadData(false,false,true)
                }
            }
        }
    }
}
