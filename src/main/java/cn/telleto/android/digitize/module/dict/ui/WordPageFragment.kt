/*
 * Shows one dictionary entry in a web view inside a swipe container. On first show it resolves the
 * entry id, following a parent id when the word has one. It then looks the word up locally,
 * requests its data on the IO dispatcher, and shows content, an error, or a purchase and free-word
 * panel depending on the returned state. To show content it caches injected HTML in the
 * activity-scoped view model and loads a fixed localhost URL; onRequest answers that page's
 * requests through the view model. The JS bridge calls back to lock scrolling, toggle the toolbar
 * mask and relocate URLs, while swipe refresh and load-more switch to the neighbouring words.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.dict.adapter.FreeRecommendWordAdapter
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.purchase.ui.ModuleUserVipInfoFragment
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictData
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.network.NetworkRepository
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface.OnWebDialogShowListener
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface.OnWebUrlRelocateListener
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface.OnWebViewScrollVerticalEnableListener
import cn.telleto.android.digitize.widgets.WordPageWebView
import cn.telleto.android.digitize.widgets.dialog.DialogMarketSupport
import cn.telleto.android.digitize.widgets.swip.ClassicLoadMoreFooterView
import cn.telleto.android.digitize.widgets.swip.DetailWebRefreshHeaderView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import welderex.hub.AssetFileHelper
import welderex.hub.Event
import welderex.hub.HtmlInjector
import org.json.JSONObject
import welderex.hub.ModuleConfigHelper
import welderex.hub.NetworkTips
import welderex.hub.PreferenceDelegate
import welderex.hub.ProductInfoHelper
import welderex.hub.QueryHistoryDao
import welderex.hub.SwipeLoadMoreListener
import welderex.hub.SwipeRefreshListener
import welderex.hub.WordPageViewModel
import welderex.hub.WordQueryHelper
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.ArrayList
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_word_page.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class WordPageFragment : BaseFragment(), OnWebUrlRelocateListener, View.OnClickListener, OnWelderexWebLoadListener,
    OnWebViewScrollVerticalEnableListener, SwipeRefreshListener, SwipeLoadMoreListener, OnWebDialogShowListener {
    /**
     * Entry id, read from the "extra_uwid" argument in onCreate. onFirstViewShown may replace it
     * with the word's parent id, and every later load, history write and map lookup uses the
     * replaced value.
     */
    internal var uwid: String? = null
    /**
     * Taken from viewModel.wordExtraInfoMap or created there, so sibling pages see the same
     * instance; after a parent redirect it is stored under both ids.
     */
    internal var extraInfo: WordExtraInfo? = null
    internal var currentWord: DictWord? = null // 下拉刷新时打开的单词
    internal var selectedWord: DictWord? = null // 上拉加载时打开的单词
    /**
     * Result of the latest local lookup; a null value sends loadWordData to the error view instead
     * of the network request.
     */
    private var loadedWord: DictWord? = null
    /**
     * Reset to true at the start of every load; onScrollChanged reads it to pin the page while
     * scrolling is locked.
     */
    private var scrollEnabled = true // 滚动权限
    private var savedScrollY = 0 // 禁止滚动时保存的webview垂直滚动距离
    /**
     * Lazy, so the purchase panel fragment is only created when showRecommendWords first runs;
     * later calls reuse the same instance.
     */
    private val vipInfoFragmentLazy = lazy {
        ModuleUserVipInfoFragment.newInstance(false, false)
    }//VIP信息列表页面

    private val vipInfoFragment by vipInfoFragmentLazy

    internal var refreshHeader: DetailWebRefreshHeaderView? = null // 下拉刷新头部
    internal var loadMoreFooter: ClassicLoadMoreFooterView? = null // 上提加载底部

    internal var jsInterface: WordPageJsInterface? = null // js交互

    /**
     * Set by showContentView2 and never cleared here; onResume uses it to decide whether to
     * refresh the history row and apply pending jump values.
     */
    private var contentShown = false // 当前是否有内容显示
    private var searchTextToggled = false // 搜索文本是否已被切换显示
    internal var marketSupportDialog: DialogMarketSupport? = null // 邀请去应用市场给个好评的弹窗
    internal var paused = false // fragment是否处于暂停状态
    var webView: WordPageWebView? = null

    /**
     * Persisted preference with default 0; showContentView2 writes the current timestamp once, on
     * the first successful show.
     */
    private var appLaunchTimes: Long by PreferenceDelegate("080", 0L)

    /**
     * Scoped to the activity's ViewModelStore rather than the fragment's, so every word page in
     * the same activity shares one WordPageViewModel.
     */
    private val viewModelLazy = createViewModelLazy(WordPageViewModel::class, { requireActivity().viewModelStore }, {
        requireActivity().defaultViewModelCreationExtras
    }, { requireActivity().defaultViewModelProviderFactory })
    internal val viewModel by viewModelLazy

    /** 与所在 Activity 共享的状态 */
    internal val activityViewModel by lazy { getActivityViewModel(WordPageSharedViewModel::class.java) }

    /**
     * Posts Event(103) on the shared eventState; loadWordData uses it for state -16 when the
     * fragment is not paused.
     */
    fun postNetworkErrorState() {
        viewModel.eventState.postValue(Event(103))
    }

    /**
     * Runs on a state-1 network result. It stores the data in the view model, builds the page
     * HTML, reveals the web view and loads the local URL. It then counts today's history rows to
     * decide on the buy banner and records the query in history.
     */
    internal fun showContentView2(dictData: DictData) {
        viewModel.wordData = dictData.wordData
        viewModel.currentUwid = uwid
        // 词条数据（htmlData 为整页，base64）注入设置后作为 index.html 的缓存
        viewModel.indexHtml = runCatching { HtmlInjector.initWordPageHtmlDataBase64(JSONObject(dictData.wordData!!), extraInfo, null, null) }.getOrNull()
        // New content starts both indexes at 0; onUrlRelocate later sets them from values the page
        // reports.
        viewModel.leftIndex = 0
        viewModel.rightIndex = 0
        tv_reload.visibility = View.GONE
        ll_activate.visibility = View.GONE
        ll_loading.visibility = View.GONE
        webView?.visibility = View.VISIBLE

        // Only themeMode 0 counts as daylight. Any other mode, or a host that is not
        // WordPagesActivity (themeMode is then null), picks the green colour.
        val isDaylight = (activity as? WordPagesActivity)?.themeMode == 0
        val color = resolveColor(if (isDaylight) R.color.color_toolbar_wordpage else R.color.color_toolbar_wordpage_green)
        webView?.setBackgroundColor(color)

        // The page's requests for this URL reach onRequest, which asks viewModel.interceptRequest
        // for the body.
        webView?.loadUrl("https://localhost/index.html")

        // Clears any toolbar mask still set by a dialog on the previous content.
        onWebDialogShow(false)

        contentShown = true

        appViewModelProvider?.dictionaryMapData?.postValue(hashMapOf<String?, Boolean?>("home_main_activity" to true,
            "suggestion_activity" to true
        ))

        WelderexLogApi.error(logTag, "dataList showContentView() and addQueryHistory() uwid=$uwid ")
        val uid = WelderexAppAccountApi.currentLoginUserUid
        // 统计今天查询过的单词数
        var index = 0
        var cursor: Cursor? = null
        try {
            val db = BaseApplication.getInstance().getDatabase(false)

            // Reads at most the 200 newest rows for this user, excluding state 3, so the counted
            // total can never exceed 200.
            cursor = db?.rawQuery(
                "select * from table_history where uid=? and state!=? and gtype=? order by modify_time DESC limit 200",
                arrayOf<String?>(uid, "3", "17204")
            )

            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()

                while (!cursor.isAfterLast) {
                    val wuid = cursor.getString(cursor.getColumnIndex("uwid"))
                    // modify_time is in seconds, so midnight is also converted to seconds before
                    // comparing. Example: midnight at 1,700,000,000,000 ms gives todayTime
                    // 1,700,000,000; a row at 1,700,000,500 counts, while one at exactly
                    // 1,700,000,000 does not, because the test is strict.
                    val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time")) //数据库中时间为秒
                    val todayDate = System.currentTimeMillis() //现在时间取毫秒

                    val today = Calendar.getInstance()
                    today.setTimeInMillis(todayDate)
                    today.set(Calendar.HOUR_OF_DAY, 0)
                    today.set(Calendar.MINUTE, 0)
                    today.set(Calendar.SECOND, 0)
                    today.set(Calendar.MILLISECOND, 0)

                    val todayTime = (today.getTimeInMillis() / 1000)

                    if (modifyTime > todayTime) {
                        index++
                    }
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(QueryHistoryDao.tag, e)
        } finally {
            // Runs on both success and failure, so the cursor is closed even when the loop throws.
            WelderexAppDBApi.closeCursor(cursor)
        }
        // The banner needs three things: today's count has reached the configured free limit,
        // getFreeWordUwid accepts this word, and product "4404224" is not authorized.
        if (index >= ModuleConfigHelper.FREE_DAILY_QUERY(103)) {
            if (viewModel.getFreeWordUwid(this.activity as? BaseActivity, uwid) && !WelderexAppAuthApi.isAuthorize("4404224", false)) {
                free_word_to_buy.visibility = View.VISIBLE
                val info = ProductInfoHelper.getProductInfo("4404224", Gson())
                if (null != info) {
                    // Picks the first subscription entry whose payType is "upgrade" when isKidedu
                    // is true, else "onetime". The banner text is only replaced when such an entry
                    // exists, and none of its fields are used in the text.
                    val itemPrice = info.quantity_subs?.firstOrNull {
                        if (ModuleConfigHelper.isKidedu("4404224", false)) {
                            it.payType == "upgrade"
                        } else {
                            it.payType == "onetime"
                        }
                    }
                    if (null != itemPrice) {
                        free_word_to_buy.text = WelderexAppStringApi.text2Html(getString(R.string.vip_purchase_now))
                    }
                }
                free_word_to_buy.visibility = View.VISIBLE
                free_word_to_buy.setOnClickListener(this)
            } else {
                free_word_to_buy.visibility = View.GONE
            }
        } else {
            free_word_to_buy.visibility = View.GONE
        }

        WelderexLogApi.info(logTag, "UWID：" + uwid + ",是否可见？：" + isVisible + ",是否当前页面？:" + (uwid == viewModel.currentUwid) + "}")
        viewModel.addQueryHistory(this.uwid)

        try {
            launch {
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }

        // Only the first show writes the timestamp, because later calls see a non-zero stored
        // value.
        if (appLaunchTimes == 0L) {
            val ts = WelderexAppEnvApi.getTs().toLong()

            appLaunchTimes = ts
            WelderexLogApi.info(logTag, "showMarketDialog --- appLaunchTimes = " + appLaunchTimes)
        }
    }

    /**
     * Leaves the web view's visibility unchanged and shows the reload button, whose click retries
     * loadWordData when the network is available.
     */
    internal fun showErrorView() {
        onWebDialogShow(false)
        tv_reload.visibility = View.VISIBLE
        ll_activate.visibility = View.GONE
        ll_loading.visibility = View.GONE
    }

    /**
     * Clears the loading text and tints the loading layer with the same theme rule as
     * showContentView2.
     */
    private fun showLoadingView() {
        ll_activate.visibility = View.GONE
        tv_reload.visibility = View.GONE
        tv_loading.text = null
        ll_loading.visibility = View.VISIBLE
        val isDaylight = (activity as? WordPagesActivity)?.themeMode == 0
        val color = resolveColor(if (isDaylight) R.color.color_toolbar_wordpage else R.color.color_toolbar_wordpage_green)
        ll_loading.setBackgroundColor(color)
    }

    /**
     * Refresh and load-more are always toggled together; canVerticalScroll drives this while the
     * page locks scrolling.
     */
    internal fun setSwipeEnabled(enabled: Boolean) {
        swip_content_view.setLoadMoreEnabled(enabled)
        swip_content_view.setRefreshEnabled(enabled)
    }

    /** 重新加载当前词条页（平板页调用，同 loadWordData） */
    fun loadUrls() = loadWordData()

    /**
     * Returns at once when detached. Otherwise it clears the shared wordData and currentUwid so
     * the previous word is not reported as current, then resolves the word and requests its data
     * in a coroutine.
     */
    internal fun loadWordData() {
        if (activity == null) return

        scrollEnabled = true
        viewModel.wordData = null
        viewModel.currentUwid = null
        launch {
            // 基本词库没有时再查扩充词条（离线包 .example），同建议页、收藏的查法
            loadedWord = viewModel.getDictWordByUwid(uwid) ?: viewModel.getCikuDataByUwid(DictWord::class.java, uwid, ".example")
            WelderexLogApi.error(logTag, "loadWordData uwid=" + uwid + " gtype = " + viewModel.gtype)
            // Checked after the suspending lookup. A null context means the fragment detached
            // meanwhile, so the load ends without touching views; a blank uwid or unknown word
            // ends in the error view.
            if (context == null || view == null) return@launch
            // A blank uwid or a word found in neither the base lookup nor the ".example" set ends
            // here, before any network request.
            if (uwid.isNullOrEmpty() || loadedWord == null || context == null) {
                WelderexLogApi.eLog("uwid=" + uwid + " data exception")

                showErrorView()
                return@launch
            }
            //更新remote对象中的gtype
            val remote = viewModel.wordExtraInfoMap.get(uwid!!)
            remote?.gtype = viewModel.gtype.toString()

            val extraData = WordQueryHelper.buildExtraParams(uwid)
            showLoadingView()
            // The request runs on the IO dispatcher; await resumes in the launched coroutine,
            // which then updates views.
            val wordDataRequestInner = async(Dispatchers.IO) {
                NetworkRepository.instance.requestWordData(remote, extraData)
            }
            wordDataRequestInner.await().apply {
                // State 1 with a DictData result shows content. For -16 a paused fragment shows
                // the purchase and free-word panel, otherwise a network error event is posted. -12
                // runs the account check, and every unlisted state shows the error view.
                when (this.state) {
                    1 -> {
                        // Clearing auto_uwid means a later onFirstViewShown on this shared object
                        // resolves the parent id again.
                        extraInfo?.auto_uwid = null
                        if (this is DictData) {
                            showContentView2(this)
                        }
                    }

                    -16 -> {
                        if (paused) {
                            showRecommendWords()
                        } else {
                            postNetworkErrorState()
                        }
                    }

                    -14 -> this@WordPageFragment.launch { }

                    -12 -> WelderexAccountModuleApi.checkAccountStatus(activity)

                    else -> showErrorView()
                }
                WelderexLogApi.uLog(String.format("%s网络查词返回结果:%s", uwid, state))
            }
            (activity as? WordPagesActivity)?.onWordLoaded()
        }
    }

    /**
     * Shows the activation area with the purchase panel and fills the list with the free words
     * from the "json/freeword.json" asset. After a successful payment the panel's callback reloads
     * the word.
     */
    internal fun showRecommendWords() {
        if (activity == null) return

        ll_activate?.visibility = View.VISIBLE
        tv_reload?.visibility = View.GONE
        // Runs again on each call, and each call reassigns onPaySuccess on the same lazily created
        // panel.
        replaceFragment(R.id.pay_fragment_container, vipInfoFragment)
        vipInfoFragment.onPaySuccess = {
            loadWordData()
        }

        val adapter = FreeRecommendWordAdapter(viewModel)
        val manager = FlexboxLayoutManager(context)
        manager.alignItems = AlignItems.STRETCH
        manager.justifyContent = JustifyContent.FLEX_START
        rc_recommend_word.setAdapter(adapter)
        rc_recommend_word.setLayoutManager(manager)

        val freeWords = ArrayList<String>()
        val freeWordString = AssetFileHelper.readAssetText(requireContext(), "json/freeword.json")
        // Expects a JSON array of strings; a malformed asset throws here, before the list data is
        // set.
        val freeWordList: List<String> = viewModel.gson.fromJson(freeWordString, object : TypeToken<List<String>>() {}.type)
        freeWords.addAll(freeWordList)
        adapter.setNewData(freeWords)
        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, _: Int -> }
        ll_loading.visibility = View.GONE
    }

    /**
     * Gets or creates the shared extraInfo for uwid. If no auto_uwid is set yet, it redirects to
     * the word's parent when one exists, registers the search observer and starts the load.
     * Example: uwid "a" with parentUwid "p" sets auto_uwid "a", word_uwid "p" and uwid "p", and
     * the map then holds the same object under "a" and "p".
     */
    override fun onFirstViewShown() {
        extraInfo = viewModel.wordExtraInfoMap.get(uwid!!)
        if (extraInfo == null) {
            extraInfo = WordExtraInfo(uwid)
            viewModel.wordExtraInfoMap.put(uwid!!, extraInfo!!)
        }

        if (null == extraInfo?.auto_uwid || extraInfo?.auto_uwid?.isEmpty() == true) {
            // Uses extraInfo.gtype when present and 17204 otherwise; a non-numeric gtype makes
            // toInt throw.
            val prefferdKeyword = viewModel.getDictWordByUwid(uwid, extraInfo?.gtype?.toInt() ?: 17204)
            if (prefferdKeyword?.parentUwid?.isEmpty() == false) {
                extraInfo?.auto_uwid = uwid
                extraInfo?.word_uwid = prefferdKeyword.parentUwid
                uwid = prefferdKeyword.parentUwid
                viewModel.wordExtraInfoMap.put(uwid!!, extraInfo!!)
            }
        }

        // A value of 1 toggles the page's search text and records it. A later 0 toggles it back
        // only if it was toggled. Example: 1 then 0 gives two toggles; 1, null, 0 gives one,
        // because null clears the flag.
        viewModel.searchState.observe(this, Observer { data: Int? ->
            if (null != data && data == 1) {
                jsInterface?.toggleSearchText()
                searchTextToggled = true
            } else {
                if (searchTextToggled && null != data && data == 0) {
                    jsInterface?.toggleSearchText()
                }
                searchTextToggled = false
            }
        })

        loadWordData()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_word_page
    }

    /**
     * Stops both swipe indicators, then opens selectedWord. In MainPadActivity it posts
     * openWordEvent only for a non-null id; in WordPagesActivity switchToWord may receive null.
     */
    override fun onLoadMore() {
        swip_content_view.setRefreshing(false)
        swip_content_view.setLoadingMore(false)

        if (activity is MainPadActivity) {
            val uwid = selectedWord?.uwid
            if (uwid != null) {
                viewModel.openWordEvent.postValue(Event(uwid))
            }
        } else {
            (activity as? WordPagesActivity)?.switchToWord(selectedWord?.uwid)
        }
    }

    /**
     * Builds the JS bridge and the web view, using the application context, and places the view in
     * swipe_target. It also wires the bridge callbacks and the click and swipe listeners, all of
     * which the later load relies on.
     */
    override fun onLayoutReady() {
        jsInterface = WordPageJsInterface(viewModel, activity as? BaseActivity)
        webView = WordPageWebView(BaseApplication.getInstance(), jsInterface!!, this)

        swipe_target.addView(webView)
        // After addView the params are generated by swipe_target; the cast holds only while that
        // container produces FrameLayout.LayoutParams.
        val lp = webView!!.layoutParams as FrameLayout.LayoutParams
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT
        lp.height = FrameLayout.LayoutParams.MATCH_PARENT
        webView!!.setLayoutParams(lp)

        jsInterface?.setWebView(webView!!)
        jsInterface?.onWebViewScrollEnableListener = this
        jsInterface?.onWebDialogShowListener = this
        jsInterface?.onWebUrlRelocateListener = this

        webView?.setVerticalScrollBarEnabled(false)

        tv_reload.setOnClickListener(this)
        tv_activate.setOnClickListener(this)

        refreshHeader = swip_content_view.findViewById(R.id.swipe_refresh_header)
        loadMoreFooter = swip_content_view.findViewById(R.id.swipe_load_more_footer)
        swip_content_view.setOnRefreshListener(this)
        swip_content_view.setOnLoadMoreListener(this)
    }

    /**
     * Called by the JS bridge. The work is posted with launch so the view calls run in the
     * fragment's coroutine scope. Swipe is only toggled when a neighbouring word exists, and the
     * current offset is saved on lock so onScrollChanged can pin to it.
     */
    override fun canVerticalScroll(enabled: Boolean) {
        WelderexLogApi.error(logTag, "canVerticalScroll enabled=$enabled")

        launch {
            scrollEnabled = enabled
            if (selectedWord != null || currentWord != null) {
                setSwipeEnabled(enabled)
            }
            if (!enabled) {
                savedScrollY = webView?.getScrollY() ?: 0
            }
        }
    }

    /**
     * uwid stays null without arguments, and onFirstViewShown's uwid!! then throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            uwid = requireArguments().getString("extra_uwid")
        }
    }

    override fun onPageStarted(url: String) {
    }

    /**
     * Shows the activity's one-time guide over the toolbar on the first finished page and clears
     * needShowWordPageGuide, so later pages hide it. Tapping the guide dismisses it and its mask.
     */
    override fun onPageFinished(url: String) {
        (activity as? WordPagesActivity)?.apply {
            if (needShowWordPageGuide) {
                findViewById<LinearLayout>(R.id.ll_word_page_guide).visibility = View.VISIBLE
                findViewById<View>(R.id.toolbar_mask).visibility = View.VISIBLE
                setGuideShowing(true)
                findViewById<LinearLayout>(R.id.ll_word_page_guide).setOnClickListener {
                    findViewById<LinearLayout>(R.id.ll_word_page_guide).visibility = View.GONE
                    findViewById<View>(R.id.toolbar_mask).visibility = View.GONE
                    setGuideShowing(false)
                }
                needShowWordPageGuide = false
            } else {
                findViewById<LinearLayout>(R.id.ll_word_page_guide).visibility = View.GONE
            }
        }
    }

    /**
     * Also asks parents on every scroll change not to intercept touches, so the page keeps
     * horizontal and vertical gestures.
     */
    override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        // 禁止滚动时, 把webview固定在保存的位置
        if (!scrollEnabled) {
            webView?.scrollTo(0, savedScrollY)
        }
        webView?.requestDisallowInterceptTouchEvent(true)
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    /**
     * Answers the web view's requests through the view model. A search inside the page switches
     * the activity to the found word on Main. When interceptRequest returns null, an empty stream
     * is returned and the error view is shown.
     */
    override fun onRequest(url: String): InputStream? {
        return viewModel.interceptRequest(
            url,
            { searchUwid: String ->
                launch(Dispatchers.Main) {
                    (activity as? WordPagesActivity)?.switchToWord(searchUwid)
                }
            }) { downloadUrl: String ->
            launch(Dispatchers.IO) {
            }
        } ?: ByteArrayInputStream(ByteArray(0)).also {
            launch(Dispatchers.Main) {
                showErrorView()
            }
        }
    }

    /**
     * Reload retries only when the network is available; the activate button and the buy banner
     * both open the purchase screen.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.tv_reload) {
            if (WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getInstance())) {
                loadWordData()
            } else {
                NetworkTips.showNoNetwork(context)
            }
        } else if (id == R.id.tv_activate) {
            startActivity(Intent(context, ProductPurchaseActivity::class.java))
        } else if (id == R.id.free_word_to_buy) {
            startActivity(Intent(requireContext(), ProductPurchaseActivity::class.java))
        }
    }

    /**
     * Marks the fragment active for the -16 branch. If content is shown it refreshes this word's
     * history row and moves the activity's pending jump values onto extraInfo; otherwise it tells
     * the activity the page is not loaded.
     */
    override fun onResume() {
        super.onResume()
        paused = false

        if (contentShown) {
            WelderexLogApi.error(logTag, "dataList onResume updateQueryHistory() uwid=$uwid")

            // 更新查询历史记录的时间和状态
            val historyUwid = uwid
            if (historyUwid != null) {
                val uid = WelderexAppAccountApi.currentLoginUserUid
                // Synchronized on the QueryHistoryDao object, so history writes that take the same
                // lock do not interleave with this check-then-update.
                synchronized(QueryHistoryDao) {
                    try {
                        val db = BaseApplication.getInstance().getDatabase(true)
                        val cursor = db?.rawQuery(
                            "select * from table_history where uid=? and uwid=?;",
                            arrayOf(uid, historyUwid)
                        )
                        // Only updates an existing row and never inserts; the cursor is closed
                        // before the write in both branches.
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            WelderexAppDBApi.closeCursor(cursor)
                            db?.execSQL(
                                "update table_history set dtype=?, gtype=?, modify_time=?, state=? where uid=? and uwid=?;",
                                arrayOf<Any?>("", "17204", WelderexAppEnvApi.getTs(), 2, uid, historyUwid)
                            )
                        } else {
                            WelderexAppDBApi.closeCursor(cursor)
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(QueryHistoryDao.tag, e)
                    }
                }
            }

            (activity as? WordPagesActivity)?.setCurrentPageLoaded(true)

            // Pending values are copied onto extraInfo once and then cleared on the activity, so a
            // later resume does not apply them again.
            val pendingUwid = (activity as? WordPagesActivity)?.pendingUwid
            if (!pendingUwid.isNullOrEmpty()) {
                extraInfo?.senseIndex = (activity as? WordPagesActivity)?.pendingSenseIndex
                extraInfo?.auto_uwid = (activity as? WordPagesActivity)?.pendingAutoUwid
                (activity as? WordPagesActivity)?.pendingUwid = null
                (activity as? WordPagesActivity)?.pendingSenseIndex = null
                (activity as? WordPagesActivity)?.pendingAutoUwid = null
            }
        } else {
            (activity as? WordPagesActivity)?.setCurrentPageLoaded(false)
        }

        launch {
        }
    }

    override fun onPause() {
        // Set before super.onPause so the flag is already true when the pause is dispatched
        // further.
        paused = true
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the JS bridge after the view is destroyed; the web view it wraps belonged to
        // that view tree.
        jsInterface?.release()
    }

    /**
     * Called by the page on Main. It stores the reported indexes; an index.html URL rebuilds the
     * whole page through loadWordData, while any other URL is loaded directly.
     */
    override fun onUrlRelocate(url: String, lindex: Int, rindex: Int) {
        launch(Dispatchers.Main) {
            viewModel.leftIndex = lindex
            viewModel.rightIndex = rindex
            if (url.contains("index.html")) {
                this@WordPageFragment.launch {
                    loadWordData()
                }
            } else {
                webView?.loadUrl(url)
            }
        }
    }

    /**
     * Does nothing unless the host is WordPagesActivity. The toolbar mask follows the page's
     * dialog, and tapping the mask asks the page to hide that dialog.
     */
    override fun onWebDialogShow(show: Boolean) {
        (activity as? WordPagesActivity)?.apply {
            val hideDialog = { this@WordPageFragment.jsInterface?.hideWebInsideDialog() }
            WelderexLogApi.error(this.logTag, "onWebDialogShow() show=$show")
            launch {
                val mask = findViewById<View>(R.id.toolbar_mask)
                mask.visibility = if (show) View.VISIBLE else View.GONE
                mask.setOnClickListener { hideDialog() }
            }
        }
    }

    override fun onWebScrollX(scrollX: Boolean) {
        // Shared through the activity-scoped view model so the activity can react to horizontal
        // scrolling inside the page.
        activityViewModel.webScrollXEnabled.postValue(scrollX)

        (activity as? WordPagesActivity)?.apply {
            launch {
            }
        }
    }

    /**
     * Mirror of onLoadMore for pull-down, opening currentWord instead of selectedWord.
     */
    override fun onRefresh() {
        swip_content_view.setRefreshing(false)
        swip_content_view.setLoadingMore(false)

        if (activity is MainPadActivity) {
            currentWord?.uwid?.let {
                viewModel.openWordEvent.postValue(Event(it))
            }
        } else {
            (activity as? WordPagesActivity)?.switchToWord(currentWord?.uwid)
        }
    }

    companion object
}
