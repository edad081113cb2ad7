/*
 * Hosts a ViewPager2 of word entry pages, one per uwid in the adapter's queue, with a toolbar of
 * collect, previous/next, share, setting, full-text search and content-toggle buttons. Intents go
 * to WordPagesInitializer in a coroutine, and openWord rebuilds the queue with HistoryLoader on
 * the IO dispatcher, then moves the pager to the requested uwid. The page-change callback keeps
 * currentUwid matched to the selected page, and most toolbar actions find that page's fragment in
 * pagerAdapter.fragmentCache by currentUwid, so the two must agree. Toolbar tints and enabled
 * states are recomputed by updateToolbarMenuStatus, updateCollectButton and updatePreOrNextStatus
 * from the word theme and the pager position. The probation banner and the purchase dialog both
 * depend on authorization results for "4404224".
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.DialogHelper
import welderex.hub.Display2
import welderex.hub.ExperienceCloseAction
import welderex.hub.FavoriteHelper
import welderex.hub.FileDateUtils
import welderex.hub.FreeUsageLimiter
import welderex.hub.HubViewUtils
import welderex.hub.InnerSearchClickAction
import welderex.hub.LogFormat
import welderex.hub.LogTextFormat
import welderex.hub.PrefDelegate
import welderex.hub.PreferenceDelegate4
import welderex.hub.ShareDialogCoroutine
import welderex.hub.ViewClickAction
import welderex.hub.ViewModelFactory
import welderex.hub.WordPageAdapter
import welderex.hub.WordPagesActivityAction
import welderex.hub.WordPagesDialogAction
import welderex.hub.WordPagesInitializer
import welderex.hub.WordPagesInitializer2
import welderex.hub.WordSearchViewModel2

import kotlin.math.absoluteValue

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Implements View.OnClickListener so that the single onClick handles every toolbar button
 * registered with setOnClickListener(this) in initViews.
 */
class WordPagesActivity : BaseActivity(), View.OnClickListener {
    internal var wordSource: String? = null

    internal var wordKeyword: String? = null

    var wordTheme: String? = null
    internal var pagerAdapter: WordPageAdapter? = null
    /**
     * Key for pagerAdapter.fragmentCache lookups of the visible page; set by openWord and by
     * onPageSelected, and null until one of them runs.
     */
    internal var currentUwid: String? = null//当前显示的词条

    /**
     * Null until updateProbationBanner first inflates the probation ViewStub; that null check
     * matters because a ViewStub can be inflated only once.
     */
    internal var probationView: View? = null

    private var experienceTipView: TextView? = null
    private var experienceBuyView: TextView? = null
    private var experienceCloseButton: FloatingActionButton? = null
    /**
     * Lets helper classes such as HistoryLoader reach the lazily created view model.
     */
    fun getViewModel(): WordSearchViewModel2 {
        return innerViewModel!!
    }

    /**
     * Keys and values are typed nullable, but findCachedView only ever stores non-null views.
     */
    private val viewCache: MutableMap<Int?, View?> = LinkedHashMap()
    /**
     * Returns a cached view, or falls back to findViewById and caches a hit. A miss is not cached,
     * so a view that exists only after a ViewStub inflate is still found on a later call.
     */
    override fun findCachedView(id: Int): View? {
        val cached = viewCache[id]
        if (cached != null) {
            return cached
        }
        val found = findViewById<View>(id)
        if (found != null) {
            viewCache[id] = found
        }
        return found
    }

    /**
     * Created on first access through ViewModelProvider with ViewModelFactory, so it is scoped to
     * this activity and survives configuration changes.
     */
    private val innerViewModel: WordSearchViewModel2 by lazy {
        ViewModelProvider(this, ViewModelFactory()).get(
            WordSearchViewModel2::class.java
        )
    }

    /**
     * Returns the englishWordThemeZici value; callers treat 0 as the grey theme and any other
     * value as green.
     */
    fun getWordTheme(): Int {
        return englishWordThemeZici
    }

    /**
     * Sets up the adapter and page callback first, then starts handling the launching intent, then
     * registers the favourite, login and gtype listeners.
     */
    override fun initData4() {
        pagerAdapter = WordPageAdapter(this)
        (findCachedView(R.id.view_pager) as ViewPager2).adapter = pagerAdapter
        (findCachedView(R.id.view_pager) as ViewPager2).registerOnPageChangeCallback(pageChangeCallback)

        // The intent is processed in a coroutine, so the pager may still be empty when initData4
        // returns.
        intent?.let {
            launch { WordPagesInitializer(it, this@WordPagesActivity).initialize() }
        }
        // Action 1 redraws the collect icon. Action 5 while the activity is not resumed asks the
        // current page's script bridge to reload that uwid's collection state.
        registerFavoriteDataListener { data, action ->
            if (action == 1) {
                updateCollectButton()
            }
            if (action == 5 && !resumed) {
                val pageFragment = pagerAdapter?.fragmentCache?.get(currentUwid)
                pageFragment?.jsInterface?.reloadCollectionStautes(pageFragment.uwid)
            }
        }
        // After a login the current page is reloaded and the toolbar reset through
        // refreshCurrentPage.
        registerUserLoginListener {
            refreshCurrentPage(this@WordPagesActivity)
        }

        // A gtype of 1 tints the inner-search icon main_red, and any other value gives the theme's
        // enabled icon colour. onPageSelected posts 0 on every page change, which restores the
        // theme colour.
        getViewModel().gtypeLiveData.observe(this, Observer { value ->
            val color = when {
                value == 1 -> R.color.main_red
                getWordTheme() == 0 -> R.color.english_font_color_title_theme_grey_icon_enable
                else -> R.color.english_font_color_title_theme_green_icon_enable
            }
            HubViewUtils.setTint(
                (findCachedView(R.id.iv_inner_search) as ImageView),
                ContextCompat.getColor(this@WordPagesActivity, color)
            )
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_word_viewpage
    }

    /**
     * The menu ViewStub is inflated before any of the button lookups below.
     */
    override fun initViews() {
        (findCachedView(R.id.wordMenuViewStub) as ViewStub).inflate()
        // A showContent of 0 shows the hide icon and 1 shows the display icon; any other stored
        // value leaves the layout's own image.
        when (showContent) {
            0 -> {
                (findCachedView(R.id.iv_content_show) as ImageView).setImageResource(R.drawable.ic_content_hide)
            }
            1 -> {
                (findCachedView(R.id.iv_content_show) as ImageView).setImageResource(R.drawable.ic_content_display)
            }
        }
        (findCachedView(R.id.iv_back) as ImageView).setImageResource(R.drawable.ic_title_close)
        (findCachedView(R.id.iv_collect) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.iv_pre_word) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.iv_next_word) as ImageView).setOnClickListener(this)
        // On educational devices the share button is hidden, but it still gets the click listener.
        if (WelderexAppEnvApi.isEducationalDevices()) {
            (findCachedView(R.id.iv_word_share) as ImageView).visibility = View.GONE
        }
        (findCachedView(R.id.iv_word_share) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.iv_word_setting) as ImageView).isEnabled = true
        (findCachedView(R.id.iv_word_setting) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.iv_full_text_search) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.iv_inner_search) as ImageView).setOnClickListener(InnerSearchClickAction(this, 1))
        // Each page event with a non-null value opens the purchase dialog, using that value as the
        // condition.
        getViewModel().pageLiveData.observe(this, Observer { event -> event.value?.let { condition -> showPurchaseDialog(condition) } })
        // 网页横向滚动时暂停左右翻页
        ViewModelProvider(this).get(WordPageSharedViewModel::class.java).webScrollXEnabled.observe(this, Observer { scrollX ->
            (findCachedView(R.id.view_pager) as ViewPager2).isUserInputEnabled = scrollX != true
        })
    }

    /**
     * A new intent delivered to an existing instance goes through the same initializer as in
     * initData4.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null) {
            launch { WordPagesInitializer(intent, this@WordPagesActivity).initialize() }
        }
    }

    /**
     * A null uwid does nothing. Otherwise, in a coroutine, HistoryLoader builds the queue off the
     * main thread with this uwid last, the queue is submitted, and the pager then jumps to the
     * uwid without animation.
     */
    fun openWord(uwid: String?) {
        if (uwid == null) {
            return
        }
        launch {
            // With a null pagerAdapter the queue is not rebuilt, but currentUwid is still set
            // below.
            pagerAdapter?.let { currentAdapter ->
                val uwidlist = async(Dispatchers.IO) {
                    HistoryLoader(this@WordPagesActivity, uwid).load()
                }.await()


                currentAdapter.submitUwids(uwidlist)
            }
            // Set before moving the pager, because refreshCurrentPage looks up the fragment by
            // this value.
            currentUwid = uwid
            val hasUwidInQueue = pagerAdapter?.uwids?.contains(uwid) == true
            if (hasUwidInQueue) {
                // Example: with queue [a, b, c] and uwid c, nextIndex is 2. If the pager already
                // shows item 2, setCurrentItem would change nothing, so that page is reloaded
                // directly instead.
                val nextIndex = pagerAdapter?.uwids?.indexOf(uwid) ?: 0
                if (nextIndex == (findCachedView(R.id.view_pager) as ViewPager2).currentItem) {
                    refreshCurrentPage(this@WordPagesActivity)
                } else {
                    (findCachedView(R.id.view_pager) as ViewPager2).setCurrentItem(nextIndex, false)
                }
            }
        }
    }

    /**
     * Shows the trial banner only when this feature is not authorized and an order with a trial
     * period has not yet passed its end day; the banner is inflated once and its click actions
     * wired at that time.
     */
    fun updateProbationBanner() {
        val lastShowExpTsPref = PrefDelegate("101", 0L)
        val lastShowExpTs by lastShowExpTsPref

        // Returns early when the stored close time is at or after today's start, so nothing is
        // recomputed for the rest of that day.
        if (lastShowExpTs >= FileDateUtils.todayStartMillis()) {
            return
        }
        val isAuthorized = WelderexAppAuthApi.isAuthorize("4404224", false)
        if (!isAuthorized) {
            if (probationView == null) {
                // ExperienceCloseAction below receives the same PrefDelegate that is read at the
                // top of this method.
                probationView = (findCachedView(R.id.probationViewStub) as ViewStub).inflate()
                experienceTipView = probationView?.findViewById(R.id.experience_tip)
                experienceBuyView = probationView?.findViewById(R.id.experience_buy)
                experienceCloseButton = probationView?.findViewById(R.id.fab_experience_close)
                experienceBuyView?.setOnClickListener(ViewClickAction(this, 1))
                experienceCloseButton?.setOnClickListener(ExperienceCloseAction(this, lastShowExpTsPref))
            }

            val orderInfo = WelderexAppAuthApi.getOrderInfo("4404224")
            // A trial counts only when eperiod is true and ettl is positive; null order info or
            // any other combination hides the banner.
            if (orderInfo != null && orderInfo.eperiod == true && orderInfo.ettl > 0) {
                // ettl is multiplied by 1000, so it is treated as seconds. Both sides are cut to
                // the start of their day, so whole days are compared.
                val endTs = FileDateUtils.startOfDay(orderInfo.ettl * 1000)
                val todayTs = FileDateUtils.todayStartMillis()
                if (todayTs > endTs) {
                    probationView?.visibility = View.GONE
                    return
                } else {
                    probationView?.visibility = View.VISIBLE
                }
                // Inclusive day count. If endTs is two days after todayTs, 172800000 / 86400000 =
                // 2, plus 1 gives 3. On the end day itself diff is 1.
                val diff = ((endTs - todayTs).absoluteValue / (1000 * 60 * 60 * 24)) + 1
                val tipText = WelderexAppStringApi.text2Html(getString(R.string.probation_tip, diff))
                experienceTipView?.text = tipText
            } else {
                // Without a usable trial period the banner is hidden but stays inflated.
                probationView?.visibility = View.GONE
            }
        }

    }

    /**
     * Skipped unless the activity is resumed and not finishing. Disables share and hides the menu,
     * then shows the view model's dialog. Its dismissCallback, PurchaseDismissAction, calls
     * refreshCurrentPage, which re-enables share and makes the menu visible again.
     */
    fun showPurchaseDialog(condition: Int) {
        if (!resumed || isFinishing) {
            return
        }
        (findCachedView(R.id.iv_word_share) as ImageView).isEnabled = false
        // Must run before setMenuVisible(false), because updateToolbarMenuStatus forces the menu
        // visible; in the other order the menu would stay shown.
        updateToolbarMenuStatus(false)
        setMenuVisible(false)
        getViewModel().showPurchaseDialog(currentActivity, condition)?.apply {
            dismissCallback = PurchaseDismissAction(this, this@WordPagesActivity)
            // Separate from dismissCallback. If the user is still not authorized after the dialog
            // closes, the current page is asked to show recommended words.
            onDismissCallback = {
                val isVip = FreeUsageLimiter.isAuthorized("4404224", true)
                if (!isVip) {
                    val pageFragment = pagerAdapter?.fragmentCache?.get(currentUwid)
                    pageFragment?.showRecommendWords()
                }
            }
        }
    }


    fun setMenuVisible(visible: Boolean) {
        (findCachedView(R.id.word_page_menu) as LinearLayout).visibility = if (visible) View.VISIBLE else View.GONE
    }


    /**
     * 向左向右滑动词条历史队列
     */
    fun swipeWordHistory(offset: Int) {
        // Out-of-range moves are ignored. Example: with 3 pages on item 2, offset 1 gives 3, so
        // nothing happens; offset -1 selects item 1.
        LogFormat.log("swipWordHistory() offset=", offset, WelderexLogApi, logTag)
        val pageCount = (pagerAdapter?.itemCount ?: 0)
        // With fewer than two pages there is no other page to move to.
        if (pageCount < 2) {
            return
        }
        val cp = (findCachedView(R.id.view_pager) as ViewPager2).currentItem + offset
        if (cp >= 0 && cp < pageCount) {
            (findCachedView(R.id.view_pager) as ViewPager2).currentItem = cp
        }
    }


    /**
     * 刷新收藏图标
     */
    fun updateCollectButton() {
        (findCachedView(R.id.iv_collect) as ImageView).isEnabled = true
        // Checked for currentUwid on every call, so the icon follows the visible page.
        val isFavorite = FavoriteHelper.isFavorite(currentUwid)
        (findCachedView(R.id.iv_collect) as ImageView).setImageResource(
            if (isFavorite) {
                R.drawable.ic_star_selected
            } else {
                R.drawable.ic_star_unselected
            }
        )
        // A favourite gets the collect colour whatever the theme; otherwise the theme's enabled
        // icon colour is used.
        val color = if (isFavorite) {
            R.color.font_color_collect
        } else {
            if (getWordTheme() == 0) {
                R.color.english_font_color_title_theme_grey_icon_enable
            } else {
                R.color.english_font_color_title_theme_green_icon_enable
            }
        }
        WelderexAppUiApi.setTint(findCachedView(R.id.iv_collect) as ImageView, ContextCompat.getColor(this, color))
    }

    /**
     * Previous is enabled unless on the first page, and next unless on the last; with fewer than
     * two pages both are disabled. Example: 5 pages at item 4 gives previous on and next off. The
     * tints below then follow each button's enabled state.
     */
    fun updatePreOrNextStatus() {
        WelderexLogApi.error(logTag, "updatePreOrNextStatus()")
        val pageCount = (pagerAdapter?.itemCount ?: 0)
        if (pageCount < 2) {
            (findCachedView(R.id.iv_pre_word) as ImageView?)?.isEnabled = false
            (findCachedView(R.id.iv_next_word) as ImageView?)?.isEnabled = false
        } else {
            (findCachedView(R.id.iv_pre_word) as ImageView?)?.isEnabled =
                (findCachedView(R.id.view_pager) as ViewPager2).currentItem > 0
            (findCachedView(R.id.iv_next_word) as ImageView?)?.isEnabled =
                (findCachedView(R.id.view_pager) as ViewPager2).currentItem != pageCount - 1
        }

        val greyEnabled = ContextCompat.getColor(
            this,
            if (getWordTheme() == 0) {
                R.color.english_font_color_title_theme_grey_icon_enable
            } else {
                R.color.english_font_color_title_theme_green_icon_enable
            }
        )
        val greyDisable = ContextCompat.getColor(
            this,
            if (getWordTheme() == 0) {
                R.color.english_font_color_title_theme_grey_icon_disable
            } else {
                R.color.english_font_color_title_theme_green_icon_disable
            }
        )
        WelderexAppUiApi.setTint(
            findCachedView(R.id.iv_pre_word) as ImageView,
            if ((findCachedView(R.id.iv_pre_word) as ImageView).isEnabled) greyEnabled else greyDisable
        )
        WelderexAppUiApi.setTint(
            findCachedView(R.id.iv_next_word) as ImageView,
            if ((findCachedView(R.id.iv_next_word) as ImageView).isEnabled) greyEnabled else greyDisable
        )
    }

    /**
     * Sets only the status bar colour; isLock picks the half variant of the theme's toolbar
     * colour.
     */
    fun updateToolbarColor(isLock: Boolean) {
        Display2.setStatusBarColor(
            this, ContextCompat.getColor(
                this,
                if (isLock) {
                    if (getWordTheme() == 0) {
                        R.color.color_toolbar_wordpage_half
                    } else {
                        R.color.color_toolbar_wordpage_green_half
                    }
                } else {
                    if (getWordTheme() == 0) {
                        R.color.color_toolbar_wordpage
                    } else {
                        R.color.color_toolbar_wordpage_green
                    }
                }
            )
        )
    }

    private var wordThemeZici: Int by PrefDelegate("043_01", 0)

    /**
     * getWordTheme and themeMode both read this value, through PrefDelegate key "043_02".
     */
    private var englishWordThemeZici: Int by PrefDelegate("043_02", 0)

    /**
     * The content button flips this between 1 and 0, and initViews reads it to pick the icon.
     */
    var showContent: Int by PrefDelegate("053", 1)

    private var showImageGuidePage: Boolean by PrefDelegate("033_1", false)

    private var showImageGuideEnglishPage: Boolean by PrefDelegate("033_2", true)

    /** 词条页主题：0 灰色，其他绿色（同 getWordTheme） */
    val themeMode: Int
        get() = getWordTheme()

    /** 首次打开词条页时显示操作引导（“033_2”，显示后置为 false） */
    var needShowWordPageGuide: Boolean
        get() = showImageGuideEnglishPage
        set(value) {
            showImageGuideEnglishPage = value
        }

    /** 引导层显示时隐藏工具栏菜单，关闭后恢复 */
    fun setGuideShowing(showing: Boolean) {
        setMenuVisible(!showing)
    }

    /** 当前页词条是否已加载完成；未完成时分享不可用 */
    var currentPageLoaded = false
        /**
         * Outside code must go through setCurrentPageLoaded, which also switches the share button.
         */
        private set

    fun setCurrentPageLoaded(loaded: Boolean) {
        currentPageLoaded = loaded
        (findCachedView(R.id.iv_word_share) as ImageView).isEnabled = loaded
    }

    /** 待定位的义项：页面加载完成后由当前词条页取走并清空 */
    var pendingUwid: String? = null
    var pendingSenseIndex: String? = null
    var pendingAutoUwid: String? = null

    /** 切换到另一个词条（同 openWord） */
    fun switchToWord(uwid: String?) = openWord(uwid)

    /** 词条数据返回后刷新工具栏的收藏与前后翻页状态；当前页的词条已显示（showContentView2 记下其 uwid）时分享可用 */
    fun onWordLoaded() {
        // Share is enabled only when the view model's currentUwid matches this activity's, so data
        // for a different uwid does not enable it.
        if (!currentUwid.isNullOrEmpty() && getViewModel().currentUwid == currentUwid) setCurrentPageLoaded(true)
        updateCollectButton()
        updatePreOrNextStatus()
    }

    /**
     * Rebuilds the toolbar for the current theme: background, status bar, icon tints and enabled
     * states. isLock disables full-text search and the content toggle. Collect and previous/next
     * are recomputed by their own methods. Share keeps its existing enabled state, and only its
     * tint follows it. The menu is always made visible.
     */
    fun updateToolbarMenuStatus(isLock: Boolean) {
        WelderexLogApi.error(logTag, "updateToolbarMenuStatus() isLock=$isLock")
        val themeLightGreyIcon = ContextCompat.getColor(
            this,
            if (getWordTheme() == 0) {
                R.color.english_font_color_title_theme_grey_icon_enable
            } else {
                R.color.english_font_color_title_theme_green_icon_enable
            }
        )
        val themeDarkGreyIcon = ContextCompat.getColor(
            this,
            if (getWordTheme() == 0) {
                R.color.english_font_color_title_theme_grey_icon_disable
            } else {
                R.color.english_font_color_title_theme_green_icon_disable
            }
        )
        val themeDarkBgColor = ContextCompat.getColor(
            this,
            if (getWordTheme() == 0) {
                R.color.color_english_toolbar_wordpage
            } else {
                R.color.color_english_toolbar_wordpage_green
            }
        )

        WelderexAppUiApi.setTint(findCachedView(R.id.iv_back) as ImageView, themeLightGreyIcon)
        (findCachedView(R.id.tool_bar) as Toolbar).setBackgroundColor(themeDarkBgColor)
        // The status bar colour is set only above API 21.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Display2.setStatusBarColor(this, themeDarkBgColor)
        }
        (findCachedView(R.id.word_page_menu) as LinearLayout).visibility = View.VISIBLE

        (findCachedView(R.id.iv_full_text_search) as ImageView).isEnabled = !isLock
        (findCachedView(R.id.iv_content_show) as ImageView).isEnabled = !isLock
        updateCollectButton()
        updatePreOrNextStatus()
        // Share's tint mirrors its current enabled state, so callers set isEnabled before calling
        // here: showPurchaseDialog disables it and refreshCurrentPage enables it.
        WelderexAppUiApi.setTint(
            findCachedView(R.id.iv_word_share) as ImageView,
            if ((findCachedView(R.id.iv_word_share) as ImageView).isEnabled) themeLightGreyIcon else themeDarkGreyIcon
        )
        WelderexAppUiApi.setTint(
            findCachedView(R.id.iv_full_text_search) as ImageView,
            if ((findCachedView(R.id.iv_full_text_search) as ImageView).isEnabled) themeLightGreyIcon else themeDarkGreyIcon
        )
        WelderexAppUiApi.setTint(
            findCachedView(R.id.iv_content_show) as ImageView,
            if ((findCachedView(R.id.iv_content_show) as ImageView).isEnabled) themeLightGreyIcon else themeDarkGreyIcon
        )
        WelderexAppUiApi.setTint(findCachedView(R.id.iv_word_setting) as ImageView, themeLightGreyIcon)
    }

    /**
     * Sends the settings to every cached page fragment, not only the visible one, each with the
     * dtype looked up from its own uwid. Pages missing from fragmentCache are not reached.
     */
    fun applySettingsToPages() {
        pagerAdapter?.fragmentCache?.values?.forEach {
            it.jsInterface?.settingDone(WordSearchViewModel2.getDtypeByUwid(it.uwid))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_collect -> {
                // With no word shown there is nothing to collect.
                if (currentUwid.isNullOrEmpty()) {
                    return
                }
                // Logged-out users get a sign-in prompt instead, and the favourite is left
                // unchanged.
                if (!WelderexAppAccountApi.isLogin()) {
                    DialogHelper.showCommonDialogTwoTexts(
                        currentActivity, titleRes = null,
                        descRes = R.string.add_collection_after_sign_on, buttonRes = R.string.sign_on_now,
                        sureFunction = WordPagesDialogAction(this)
                    )
                    return
                }
                val isFavorite = FavoriteHelper.isFavorite(currentUwid)
                val defaultCollectionFid by PreferenceDelegate4("default_scb_fid", 50001)
                // A word that is not yet a favourite is added straight to the default folder when
                // that id is not 99999. Otherwise, when the word is already a favourite or the id
                // is 99999, the add-collection dialog opens with WordPagesInitializer2 as its
                // dismiss callback.
                if (!isFavorite && defaultCollectionFid != 99999) {
                    FavoriteHelper.addFavorite(1, defaultCollectionFid, currentUwid)
                    updateCollectButton()
                } else {
                    DialogHelper.showAddCollection(currentActivity, 1, currentUwid)?.onDismissCallback =
                        WordPagesInitializer2(this)
                }
            }
            R.id.iv_pre_word -> swipeWordHistory(-1)
            R.id.iv_next_word -> swipeWordHistory(1)
            R.id.iv_word_share -> {
                val currentFragment = pagerAdapter?.fragmentCache?.get(currentUwid)
                // Share runs in the current fragment's own scope on the main dispatcher; nothing
                // happens if that fragment is not cached.
                currentFragment?.launch(Dispatchers.Main) { ShareDialogCoroutine(currentFragment).show() }
            }
            // The setting button is disabled as the dialog opens, and WordPagesActivityAction is
            // set as the dialog's dismiss callback.
            R.id.iv_word_setting -> {
                (findCachedView(R.id.iv_word_setting) as ImageView).isEnabled = false
                //弹出设置界面
                val dialogFragment11 = DialogHelper.showEnglishWordDetailSetting(
                    currentActivity
                )
                dialogFragment11?.onDismissCallback = WordPagesActivityAction(this)
            }
            R.id.iv_full_text_search -> {
                val pageFragment = pagerAdapter?.fragmentCache?.get(currentUwid)
                pageFragment?.jsInterface?.brigeShowMask()
            }
            // Flips showContent between 1 and 0, swaps the icon and reapplies settings to all
            // cached pages. Any stored value other than 1 is treated like 0 and becomes 1.
            R.id.iv_content_show -> {
                if (showContent == 1) {
                    showContent = 0
                    (findCachedView(R.id.iv_content_show) as ImageView).setImageResource(R.drawable.ic_content_hide)
                    applySettingsToPages()
                } else {
                    showContent = 1
                    (findCachedView(R.id.iv_content_show) as ImageView).setImageResource(R.drawable.ic_content_display)
                    applySettingsToPages()
                }
            }
        }
    }

    /**
     * Unregisters the page callback and clears the shared uwid queue in WelderexAppResApi before
     * the base class teardown.
     */
    override fun onDestroy() {
        (findCachedView(R.id.view_pager) as ViewPager2).unregisterOnPageChangeCallback(pageChangeCallback)
        WelderexAppResApi.setUwidQueue(null)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back first closes the guide overlay if it is visible and consumes the event;
                // otherwise default handling applies.
                if ((findCachedView(R.id.ll_word_page_guide) as LinearLayout).visibility == View.VISIBLE) {
                    (findCachedView(R.id.ll_word_page_guide) as LinearLayout).visibility = View.GONE
                    return true
                }

                return super.onKeyDown(keyCode, event)
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Keeps currentUwid on the selected page and redraws the previous/next and collect buttons. A
     * position past the end of uwids leaves currentUwid unchanged.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                LogFormat.log("onPageSelected() position=", position, WelderexLogApi, logTag)


                if (position < (pagerAdapter?.uwids?.size ?: 0)) {
                    // The !! follows the size check above: a null adapter makes the size 0, which
                    // skips this branch.
                    pagerAdapter?.uwids!![position].let {
                        LogTextFormat.format("onPageSelected() uwid=", it, WelderexLogApi, logTag)
                        currentUwid = it
                        updatePreOrNextStatus()
                        updateCollectButton()
                    }
                }
                // Posted on every selection and delivered later through LiveData, so the observer
                // in initData4 resets the inner-search tint to the theme colour.
                getViewModel().gtypeLiveData.postValue(0)
            }
        }

    companion object {
        /**
         * Reloads the fragment for currentUwid, logging any Throwable from the lookup or load
         * instead of rethrowing it. Afterwards share is always enabled and the toolbar reset to
         * unlocked. PurchaseDismissAction and the login listener call it with an explicit
         * activity.
         */
        fun refreshCurrentPage(activity: WordPagesActivity) {
            try {
                val pageFragment = activity.pagerAdapter?.fragmentCache?.get(activity.currentUwid)
                pageFragment?.loadWordData()
            } catch (th: Throwable) {
                WelderexLogApi.error(activity.logTag, th.message)
            }
            (activity.findCachedView(R.id.iv_word_share) as ImageView).isEnabled = true
            activity.updateToolbarMenuStatus(false)
        }
    }
}
