/*
 * Shared activity base that opens word pages and home modules, listens for local broadcasts and
 * keeps lifecycle bookkeeping. The word-opening methods branch on whether the activity is
 * MainPadActivity. There they post a Bundle wrapped in Event to HomeViewModel's LiveData;
 * elsewhere they start WordPagesActivity or WordPageSliceActivity with a WordExtraInfo under
 * "extra_data". Each broadcast receiver is registered through LocalBroadcastManager at most once
 * per instance and unregistered in onDestroy. onCreate sets currentActivity and appDependencies
 * before super.onCreate, then wires the back arrow, the mini-program message listener and
 * pageName.
 */
package cn.telleto.android.digitize.module.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.dict.ui.WordPageSliceActivity
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.home.ui.HomeModuleIdiomStoryWebActivity
import cn.telleto.android.digitize.module.home.ui.HomeModuleWanXianChuActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordExtraInfo
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.ciku.DaoAppHdb
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppSocketApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppResourceHub
import welderex.hub.Event
import welderex.hub.GsonProvider
import welderex.hub.HomeViewModel
import welderex.hub.ModuleInfoHolder
import welderex.hub.PurchaseViewModel
import welderex.hub.TaskRunnable2
import welderex.hub.UserLabelLauncher
import welderex.hub.popBackStackRecursively
import org.json.JSONObject

/**
 * Activity基类
 */
abstract class BaseActivity : AppBaseActivity() {

    /**
     * PurchaseViewModel taken from the application's provider in onCreate, not from this
     * activity's own ViewModelStore.
     */
    internal var appDependencies: PurchaseViewModel? = null
    /**
     * Created on the first obtainViewModel call and reused afterwards.
     */
    protected var viewModelProvider: ViewModelProvider? = null

    /**
     * Set to this in onCreate and cleared in onDestroy; it is the context for the word-page
     * Intents built below.
     */
    internal var currentActivity: BaseActivity? = null
    private var favoriteDataReceiver: BroadcastReceiver? = null
    private var commonDataSyncReceiver: BroadcastReceiver? = null
    /**
     * True only between onResume and onPause.
     */
    var resumed = false
    /**
     * Maps view ids to found views; entries are added on a successful lookup and never removed.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Resolved on first use through obtainViewModel, so it is scoped to this activity.
     */
    private val homeViewModel: HomeViewModel by lazy { obtainViewModel(HomeViewModel::class.java) }

    open fun findCachedView(intId: Int): View? {
        // A cache hit skips findViewById. A null lookup is not stored, so a view that appears
        // later is still found on a later call.
        return viewCache[intId] ?: findViewById<View>(intId)?.also { viewCache[intId] = it }
    }

    /**
     * The sync-complete action calls back with true and the sync-start action with false.
     */
    fun addCommonDataSyncCompleteListener(onCommonDataSynced: ((Boolean) -> Unit)? = null) {
        // Once a receiver exists, later calls do nothing, so the callback from the first call is
        // the one kept.
        if (commonDataSyncReceiver == null) {
            commonDataSyncReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    when (intent?.action) {
                        "cn.dict.android.digitize.17204.sync.common.data.receiver" -> onCommonDataSynced?.invoke(
                            true
                        )

                        "cn.dict.android.digitize.17204.sync.start.data.receiver" -> onCommonDataSynced?.invoke(
                            false
                        )
                    }
                }
            }
            val filter = IntentFilter()
            filter.addAction("cn.dict.android.digitize.17204.sync.common.data.receiver")
            filter.addAction("cn.dict.android.digitize.17204.sync.start.data.receiver")
            // Registered with LocalBroadcastManager, so only broadcasts sent within this app reach
            // it; onDestroy unregisters it.
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(commonDataSyncReceiver!!, filter)
        }
    }

    /**
     * 收藏数据变化监听，同 addFavoriteDataChangeListener
     */
    fun registerFavoriteDataListener(onFavoriteDataChanged: ((Int?, Int?) -> Unit)?) {
        addFavoriteDataChangeListener(onFavoriteDataChanged)
    }

    fun addFavoriteDataChangeListener(onFavoriteDataChanged: ((Int?, Int?) -> Unit)? = null) {
        // Same once-only guard as the sync receiver: a second listener passed here is ignored.
        if (favoriteDataReceiver == null) {
            favoriteDataReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    when (intent?.action) {
                        "cn.dict.android.digitize.17204.favorite.data.receiver" -> {
                            // A missing or zero fid is passed as null, and a missing or -1 type is
                            // passed as null. For example, an intent carrying only fid 12 gives
                            // (12, null).
                            onFavoriteDataChanged?.invoke(
                                intent.getIntExtra(
                                    "favorite_fid_event", 0
                                ).takeIf { it != 0 },
                                intent.getIntExtra(
                                    "favorite_type_event", -1
                                ).takeIf { it != -1 }
                            )
                        }
                    }
                }
            }
            val filter = IntentFilter()
            filter.addAction("cn.dict.android.digitize.17204.favorite.data.receiver")
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(favoriteDataReceiver!!, filter)
        }
    }

    /**
     * Either posts the word bundle to HomeViewModel on the pad home screen or starts a word-page
     * activity carrying the whole WordExtraInfo.
     */
    fun openWordPage(extra: WordExtraInfo) {
        if (this is MainPadActivity) {
            val loadSnapshot =
                (homeViewModel.dismissEvent.value?.content == true)
            // When dismissEvent currently holds content true, the bundle goes to openBundleEvent;
            // otherwise it goes to bundleEvent.
            val event = if (loadSnapshot) homeViewModel.openBundleEvent else homeViewModel.bundleEvent
            event.postValue(
                Event(
                    bundleOf(
                        "extra_uwid" to extra.word_uwid,
                        "auto_uwid" to extra.auto_uwid,
                        "extra_uwid_location" to extra.uwidIndex
                    )
                )
            )
        } else {
            // WordPageSliceActivity is used only when both isEducationalDevicesFreeApp() and
            // DaoAppHdb.isHdbLoaded() are true.
            val intent: Intent =
                if (WelderexAppEnvApi.isEducationalDevicesFreeApp() && DaoAppHdb.isHdbLoaded()) {
                    Intent(this.currentActivity, WordPageSliceActivity::class.java)
                } else {
                    Intent(this.currentActivity, WordPagesActivity::class.java)
                }
            // Inside run, this is the Intent, while startActivity resolves to this activity's
            // final override below.
            intent.run {
                putExtra("extra_data", extra)
                startActivity(this)
            }
        }
    }

    /**
     * Opens a word by uwid alone, always at location DEFAULT_INDEX with no auto uwid.
     */
    fun openWordByUwid(uwid: String?, isCurrent: Boolean = false) {
        if (uwid == null) return
        // gtype is filled from the current environment's gtype id as a string; this extra is only
        // sent on the activity path.
        val extra = WordExtraInfo(uwid).apply {
            this.auto_uwid = null
            this.uwidIndex = DEFAULT_INDEX
            this.gtype = WelderexAppEnvApi.getGtypeId().toString()
        }
        // The pad path is skipped when getAtypeId() returns 8027, so that case always starts an
        // activity.
        if (this is MainPadActivity && (WelderexAppEnvApi.getAtypeId() != 8027)) {
            // isCurrent picks openBundleEvent instead of bundleEvent. The bundle content is the
            // same either way.
            if (isCurrent) {
                val event = homeViewModel.openBundleEvent
                event.postValue(
                    Event(
                        bundleOf(
                            "extra_uwid" to uwid,
                            "auto_uwid" to null,
                            "extra_uwid_location" to DEFAULT_INDEX
                        )
                    )
                )
            } else {
            homeViewModel.bundleEvent.postValue(
                Event(
                    bundleOf(
                        "extra_uwid" to uwid,
                        "auto_uwid" to null,
                        "extra_uwid_location" to DEFAULT_INDEX
                    )
                )
            )
        }
        } else {
            // The uwid is queued at DEFAULT_INDEX (0) before the word page starts; the pad path
            // does not touch this queue.
            WelderexAppResApi.uwidQueue.add(DEFAULT_INDEX, uwid)
            val intent: Intent =
                if (WelderexAppEnvApi.isEducationalDevicesFreeApp() && DaoAppHdb.isHdbLoaded()) {
                    Intent(this.currentActivity, WordPageSliceActivity::class.java)
                } else {
                    Intent(this.currentActivity, WordPagesActivity::class.java)
                }
            intent.run {
                putExtra("extra_data", extra)
                startActivity(this)
            }
        }
    }

    /**
     * On the pad home screen only the uwid is posted, as both extra_uwid and auto_uwid, and
     * actives is not used. Elsewhere actives becomes activeDtype.
     */
    fun openWordPageByAction(uwid: String?, actives: String) {
        if (this is MainPadActivity) {
            homeViewModel.bundleEvent.postValue(
                Event(
                    bundleOf(
                        "extra_uwid" to uwid,
                        "auto_uwid" to uwid
                    )
                )
            )
        } else {
            val extra = WordExtraInfo(uwid).apply {
                this.auto_uwid = uwid
                this.needActives = null
                this.activeDtype = actives
                this.uwidIndex = DEFAULT_INDEX
                this.hasTabs = "0"
            }
            // This path always uses WordPagesActivity, without the slice-activity check done in
            // openWordPage.
            val intent = Intent(this.currentActivity, WordPagesActivity::class.java)
            intent.run {
                putExtra("extra_data", extra)
                startActivity(this)
            }
        }
    }

    /**
     * Serialises a uwid-jump event to JSON and hands the string, with code 1 and this activity, to
     * TaskRunnable2 on the UI thread.
     */
    fun sendUwidJumpEvent(uwid: String, auto: String?) {
        val json = JSONObject()
        json.put("welderex_event_key_page", "welderex_event_update_page")
        json.put("welderex_event_key_env_changed", "welderex_event_key_uwid_jump")
        json.put("uwid", uwid)
        // A null auto is written as an empty string, so the key is always present.
        json.put("auto", auto ?: "")
        val eventData = json.toString()
        WelderexLogApi.error("qj1", "getPluginEventSink:eventData:$eventData")
        runOnUiThread(TaskRunnable2(1, eventData, this))
    }

    /**
     * Repeated calls with the same class return the same instance for as long as this activity's
     * ViewModelStore lives.
     */
    fun <T : ViewModel> obtainViewModel(viewModelClass: Class<T>): T {
        if (viewModelProvider == null) {
            viewModelProvider = ViewModelProvider(this)
        }
        return viewModelProvider?.get(viewModelClass)!!
    }

    /**
     * Chooses a statistics label from the runtime class's simple name, so a subclass is matched
     * only by its exact name.
     */
    open fun getStatisticLabel(): String? {
        WelderexLogApi.info(":AppStatisticLabelHelper:", this::class.java.simpleName)
        // For example, WordSearchActivity gives "app_43", and MemorizeSelectionActivity gives
        // "app_41_" followed by the home_memorize_title string. An unlisted name gives "", never
        // null, unless a subclass overrides this.
        return when (this::class.java.simpleName) {
            "MemorizeSelectionActivity" -> "app_41_${getString(R.string.home_memorize_title)}"
            "WordExamActivity" -> "app_41_${getString(R.string.home_memorize_title)}"
            "ReviewStudyActivity" -> "app_41_${getString(R.string.home_memorize_title)}"
            "SceneImageWebActivity" -> "app_41_${getString(R.string.title_daily_image)}"
            "SceneImageActivity" -> "app_41_${getString(R.string.title_daily_image)}"
            "SceneImageListFragment" -> "app_41_${getString(R.string.title_daily_image)}"
            "FuluCkxxActivity" -> "app_41_${getString(R.string.title_fulu_ckxx)}"
            "RobotChatActivity" -> "app_41_${getString(R.string.robot_title)}"
            "IndexActivity" -> "app_41_${getString(R.string.shortcut_index)}"
            "WordSearchActivity" -> "app_43"
            "WordIndexV5Activity" -> "app_41_${getString(R.string.title_classify)}"
            "ExamResultShareActivity" -> "app_41_${getString(R.string.home_memorize_title)}"
            "SceneImageShowActivity" -> "app_41_${getString(R.string.title_daily_image)}"
            "WordPagesActivity" -> "app_44"
            else -> { "" }
        }
    }

    fun showSnackbar(msg: String?) {
        try {
            // A null or empty message shows nothing; any exception while building or showing the
            // Snackbar is logged instead of thrown.
            if (!msg.isNullOrEmpty()) {
                Snackbar.make(window.decorView, msg, Snackbar.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(getLogTag(), e)
        }
    }

    /**
     * 打开模块（课程等）：dtype 为模块类型
     */
    fun openModule(dtype: String?) {
        // Uses openHomeModule's defaults and discards its result, so a matching activity is
        // started rather than returned.
        openHomeModule(dtype)
    }

    /**
     * 在 containerId 中替换为 fragment
     */
    fun replaceFragment(containerId: Int, fragment: androidx.fragment.app.Fragment) {
        // commitAllowingStateLoss lets this run after state has been saved, at the cost that the
        // change may be missing after the activity is restored.
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    /** 登录状态变化（授权随账户刷新）时回调，参数为是否已登录 */
    fun addAuthStateListener(callback: ((Boolean) -> Unit)?) = addUserLoginListener(callback)

    /** 窗口是否已获得过焦点（子类在 onWindowFocusChanged 里置位） */
    var windowFocused: Boolean = false

    /** 暂停共享播放器正在播放的音频 */
    fun pauseMedia() {
        val player = WelderexAppSpeechApi.sharedAppAudioPlayer
        // Pauses only if something is playing; otherwise the player is left alone.
        if (player.isPlaying()) {
            player.pause()
        }
    }

    /** 错误提示（同 showToast） */
    fun showErrorToast(msg: String?) = WelderexAppUiApi.showToast(msg)

    /** 查词：打开词条页 */
    fun searchWord(extra: WordExtraInfo) = openWordPage(extra)

    fun showToast(msg: String?) {
        WelderexAppUiApi.showToast(msg)
    }

    /**
     * Parses introInfo and routes by category. With asIntent true the chosen Intent is returned
     * unstarted; otherwise it is started and null is returned. Empty input and category "7" return
     * null without starting anything.
     */
    fun openHomeModule(introInfo: String?, isContent: String? = null, contentId: String? = null, asIntent: Boolean = false): Intent? {
        if (introInfo.isNullOrEmpty()) {
            return null
        }
        AppResourceHub.CacheHolder.getInstance()
        // A parse result of null skips the when block and falls through to the purchase screen at
        // the end.
        val info = ModuleInfoHolder.ModuleInfoDao.parseIntroInfo(introInfo, Gson())
        if (info != null) {
            // Category "4" opens the purchase screen and "1" opens a module page. Any other
            // category also reaches the purchase fallback below.
            when (info.category) {
                "7" -> return null
                "4" -> {
                    val intent = Intent(this, ProductPurchaseActivity::class.java)
                    if (asIntent) return intent
                    startActivity(intent)
                    return null
                }
                "1" -> {
                    // For category "1", info.dtype is parsed again; a non-empty parent from that
                    // result decides the module type and id.
                    val gson = GsonProvider.getGson()
                    val introResInfo = ModuleInfoHolder.ModuleInfoDao.parseIntroInfo(info.dtype, gson)
                    var moduleDtype = introResInfo?.parent
                    val moduleId: String?
                    if (!moduleDtype.isNullOrEmpty()) {
                        // The id comes from parsing the parent, and may be null if that parse
                        // fails.
                        moduleId = ModuleInfoHolder.ModuleInfoDao.parseIntroInfo(moduleDtype, gson)?.id
                    } else {
                        // Without a parent, the entry's own dtype and id stand for the module.
                        moduleDtype = info.dtype
                        moduleId = info.id
                    }
                    // The parent type, or the entry's own dtype, is what is checked, but
                    // WanXianChu still receives the entry's own dtype and id. For example, an
                    // entry with no parent and dtype "5017" goes here.
                    if (moduleDtype == "5017" || moduleDtype == "5018") {
                        val intent = Intent(this, HomeModuleWanXianChuActivity::class.java).apply {
                            this.putExtra("extra_dtype", info.dtype)
                            this.putExtra("extra_id", info.id)
                        }
                        if (asIntent) return intent
                        startActivity(intent)
                        return null
                    }
                    // All other category "1" modules open the web page with the entry's dtype and
                    // the resolved moduleId.
                    val intent = Intent(this, HomeModuleIdiomStoryWebActivity::class.java).apply {
                        this.putExtra("extra_data", info.dtype)
                        this.putExtra("extra_id", moduleId)
                        // Only isContent "1" opens the detail page with recommend_path and
                        // contentId; any other value, null included, opens the list page with
                        // list_path.
                        if (isContent == "1") {
                            this.putExtra("extra_content_id", contentId)
                            this.putExtra("extra_html", info.recommend_path)
                            this.putExtra("extra_page", "go_to_detail_page")
                        } else {
                            this.putExtra("extra_page", "go_to_list_page")
                            this.putExtra("extra_html", info.list_path)
                        }
                    }
                    if (asIntent) return intent
                    startActivity(intent)
                    return null
                }
            }
        }

        // Fallback for a null parse or an unhandled category: the message is logged, then the
        // purchase screen is returned or started.
        val purchaseIntent = Intent(this, ProductPurchaseActivity::class.java)
        WelderexLogApi.nLog("openHomeModule() dtype=${info?.dtype} category=${info?.category} not support！")
        return if (asIntent) {
            purchaseIntent
        } else {
            startActivity(purchaseIntent)
            null
        }
    }

    /**
     * Does not call super.finish() itself; every finish() call, the back arrow's included, goes
     * through closeActivity.
     */
    override fun finish() {
        closeActivity()
    }

    override fun onBackPressed() {
        // When popBackStackRecursively reports true the press is consumed; only otherwise does
        // default back handling run.
        val canPopBackStack = supportFragmentManager.popBackStackRecursively()
        if (canPopBackStack) {
            return
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            intent.flags
        }
        // Both fields are set before super.onCreate, so they are already filled in when the base
        // class's onCreate runs.
        currentActivity = this
        appDependencies =
            (applicationContext as BaseApplication).getAppViewModelProvider().get(PurchaseViewModel::class.java)
        if (WelderexAppEnvApi.isEducationalDevicesFreeApp() && "_yyb".contains("kyd")
            && resources.displayMetrics.widthPixels == 720
        ) {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.density = 1.6f
            displayMetrics.densityDpi = 220
            displayMetrics.heightPixels = 1280
            displayMetrics.widthPixels = 720
            displayMetrics.scaledDensity = 1.6f
            // The real metrics are copied first, then density, dpi and size are overwritten and
            // applied to resources before super.onCreate.
            resources.displayMetrics.setTo(displayMetrics)
        }
        super.onCreate(savedInstanceState)
        // The back arrow is looked up only for a positive layout id. A click listener that is
        // already set is kept; otherwise tapping it calls closeActivity.
        if (getLayoutId() > 0) {
            val backView = findCachedView(R.id.iv_back) as ImageView?
            if (backView != null && !backView.hasOnClickListeners()) {
                backView.setOnClickListener {
                    closeActivity()
                }
            }
        }
        // runCatching drops messages that are not valid JSON. Only type "dict" acts, opening the
        // uwid as a new page rather than the current one.
        addMiniProRespListener { message: String ->
            runCatching {
                val jsonObject = JSONObject(message)
                val type = jsonObject.optString("type")
                if (type == "dict") {
                    val uwid = jsonObject.optString("uwid")
                    openWordByUwid(uwid, false)
                }
            }
        }
        // Only the two main activities start the socket connection and register a NoOpCallback.
        if (this is MainActivity || this is MainPadActivity) {
            WelderexAppSocketApi.startConnecting()
            BaseApplication.getInstance().registerActionCallback(NoOpCallback())
            // Because pageName is set here first, the statistic label below does not replace it
            // for these activities.
            pageName = "app_46"
        }
        val statisticLabel = getStatisticLabel()
        if (statisticLabel != null) {
            // The label fills pageName only when it is still empty; an unlisted class therefore
            // sets it to "".
            if (pageName.isNullOrEmpty()) pageName = statisticLabel
        }
        WelderexLogApi.debug(getLogTag(), "only 8027 support floating search!")
    }

    override fun onDestroy() {
        // Each receiver is unregistered and its field cleared, so a later add call would register
        // a new one.
        favoriteDataReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
            favoriteDataReceiver = null
        }
        commonDataSyncReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
            commonDataSyncReceiver = null
        }
        currentActivity = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        System.currentTimeMillis()
        resumed = true
        if (this is MainActivity || this is MainPadActivity) {
            // Only the main activities run launchLabel on each resume, with AppPrefixFunction as
            // the prefixing function.
            UserLabelLauncher.launchLabel(this, AppPrefixFunction)
        }
    }

    /**
     * Final so that every one-argument start in this class and its subclasses goes through the
     * two-argument overload with an empty options Bundle.
     */
    final override fun startActivity(intent: Intent?) {
        startActivity(intent, bundleOf())
    }

    companion object {
        /**
         * Used both as the word location in bundles and extras and as the insertion index for
         * uwidQueue.
         */
        internal const val DEFAULT_INDEX = 0
    }
}
