/*
 * Runs the tablet home screen: a left pane whose fragment is swapped by a segmented tab bar,
 * beside a navigation host that shows the home fragment or pages opened from it. initData4
 * registers the login, data-sync and favorite listeners, handles the optional "extra_auto_page"
 * launch target and puts the default left fragment in place. initViews starts services, loads
 * server data and subscribes to the shared HomeViewModel events; onResume refreshes that data and
 * re-checks maintenance. Tab selection and the observers talk through the same view-model event
 * fields, and many of them pop one navigation entry whenever the current destination is not the
 * home fragment.
 */
package cn.telleto.android.digitize.module.home.ui

import android.Manifest
import android.content.Intent
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.camera.ui.TextRecognitionActivity
import cn.telleto.android.digitize.module.dict.ui.LookupHistoryPadFragment
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity
import cn.telleto.android.digitize.module.pad.CollectionScbTabPadFragment
import cn.telleto.android.digitize.module.pad.SchoolBookUnitsPadFragment
import cn.telleto.android.digitize.module.pad.WordSearchPadFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.PlanOperationsHolder
import cn.telleto.android.digitize.repo.init.AppStartup
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.pay.api.WelderexAppPayApi
import welderex.hub.BindingConfig
import welderex.hub.BookSettingViewModel
import welderex.hub.DictionaryPurchases
import welderex.hub.Event
import welderex.hub.HomeViewModel
import welderex.hub.IndexTabRunnable
import welderex.hub.PermissionHelper
import welderex.hub.KeyValueStore
import welderex.hub.ReviewViewModel2
import welderex.hub.SegmentTabListener
import welderex.hub.ServerConfigHelper
import welderex.hub.ViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainPadActivity : BaseBindingActivity(), SegmentTabListener {

    /**
     * Shared event hub for this screen; it is also handed to the layout binding in
     * getBindingConfig, and positionEvent, bundleEvent and the tab events all flow through it.
     */
    val mainViewModel by lazy { obtainViewModel(HomeViewModel::class.java) }

    /**
     * Built with its own ViewModelFactory and used only for the initial and on-resume server data
     * loads.
     */
    private val homeViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory())[HomeModelViewModel::class.java]
    }
    /**
     * Each left-pane fragment is created lazily once and reused, so switching tabs swaps existing
     * instances instead of building new ones.
     */
    private val collectionFragment by lazy { CollectionScbTabPadFragment() }
    private val wordSearchFragment by lazy { WordSearchPadFragment() }
    private val schoolBookFragment by lazy { SchoolBookUnitsPadFragment() }
    private val lookupHistoryFragment by lazy { LookupHistoryPadFragment() }

    private val reviewViewModel2 by lazy { obtainViewModel(ReviewViewModel2::class.java) }

    /**
     * Holds the "extra_auto_page" intent value read in initData4.
     */
    var autoPage: String? = null

    private val bookSettingViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory())[BookSettingViewModel::class.java]
    }

    override fun initData4() {

        // On login the refresh runs in a coroutine and the network preload runs on the IO
        // dispatcher; on logout the home refresh and dialog flags are posted directly here
        // instead.
        registerUserLoginListener { isLogin: Boolean ->
            launch { onLoginStateChanged(this@MainPadActivity, isLogin) }
            if (isLogin) {
                launch(Dispatchers.IO) { NetworkPreloadTask.preload() }
            } else {
                appDependencies?.dictionaryMapData?.postValue(hashMapOf("home_main_activity" to true))
                appDependencies?.dialogData?.postValue(true)
            }
        }

        // Only a true result acts. The dialog flag is posted only when it is not already true, so
        // observers are not re-triggered for a dialog that is already showing.
        addCommonDataSyncCompleteListener {
            if (it) {
                if (appDependencies?.dialogData?.value != true) {//当前如果是未显示则显示
                    appDependencies?.dialogData?.postValue(true)
                }
                appDependencies?.dictionaryMapData?.postValue(hashMapOf("home_main_activity" to true))
            }
        }

        // Only the type reaches positionEvent, with null mapped to 0; depth is ignored.
        registerFavoriteDataListener{ type: Int?, depth: Int? ->
            mainViewModel.positionEvent.postValue(Event(type ?: 0))
        }

        val autoPageExtra = intent.getStringExtra("extra_auto_page")
        autoPage = autoPageExtra
        // A null or empty extra skips all auto-navigation.
        if (!autoPageExtra.isNullOrEmpty()) {
            var targetIntent: Intent? = null
            // Only "camera" and "review" open another activity, "index" selects a tab after a
            // one-second delay, and "search" or any unknown value does nothing.
            when (autoPage) {
                "camera" -> {
                    PermissionHelper.requestPermission(this, Manifest.permission.CAMERA, 1003) {
                        startActivity(Intent(currentActivity, TextRecognitionActivity::class.java))
                    }
                }
                "review" -> {
                    // With no open review plans the user goes to memorize selection first;
                    // otherwise straight to the review index.
                    targetIntent = if (PlanOperationsHolder.reviewPlans.openTestMode().isEmpty()) {
                        Intent(currentActivity, MemorizeSelectionActivity::class.java)
                    } else {
                        Intent(currentActivity, UserReviewIndexActivity::class.java)
                    }
                }
                "search" -> {}
                "index" -> {
                    findViewById<SegmentTabLayout>(R.id.tab_main_left).postDelayed(IndexTabRunnable(this, 0), 1000L)
                }
            }
            // Only the "review" branch sets targetIntent; camera starts its activity from the
            // permission callback.
            targetIntent?.let { startActivity(it) }
        }

        // Word search is the initial left-pane fragment, matching the default branch of
        // onTabSelect.
        addFragmentToContainer(R.id.fl_main_left_content, wordSearchFragment)
    }

    override fun getBindingConfig(): BindingConfig? {
        return BindingConfig(R.layout.activity_pad_main_home, mainViewModel)
    }

    fun postWordExtraInfo(info: WordExtraInfo) {
        // Sends the word's uwid and auto uwid as a Bundle event; the bundleEvent observer in
        // initViews reacts by popping toward home.
        mainViewModel.bundleEvent.postValue(Event(bundleOf("extra_uwid" to info.word_uwid, "auto_uwid" to info.auto_uwid)))
    }

    override fun initViews() {
        WelderexAppPayApi.startPayService(this)

        // When a forced update applies, nothing below runs, so no observers or tab listener are
        // registered.
        if (AppStartup.prefs.checkForceUpdate(this)){
            return
        }

        // After one second, a logged-out user whose order grants are non-empty still sees the
        // dictionary purchase notice.
        launch {
            delay(1000)
            val grants = WelderexAppAuthApi.getUserOrderGrants(false)
            //如果没有登录, 检测下已经登录的是否购买了字典
            if( !WelderexAppAccountApi.isLogin() && grants.isNotEmpty() ) {
                DictionaryPurchases.showPurchaseSuccessSimple(currentActivity)
            }
        }

        // The first callback stores the string "false" under need_restart_main_page when a restart
        // is reported; the second refreshes account status and flags the home data as refreshing.
        homeViewModel.initServerData(this, { needRestart ->
            if (needRestart) {
                KeyValueStore.replaceValue("0", "oxford_learnerdict_17204", "need_restart_main_page", false.toString())
            }
        }, {
            //更新账号信息信息
            WelderexAccountModuleApi.checkAccountStatus(currentActivity)

            appDependencies?.refreshingData?.postValue(true)
        })

        findViewById<SegmentTabLayout>(R.id.tab_main_left).setOnTabSelectListener(this)

        // Each of these events pops a single back-stack entry when the nav host is not on the home
        // destination, so it is one step, not a full return home.
        mainViewModel.bundleEvent.observe(this, {

            if( navController.currentDestination?.id != R.id.homeMainPadFragment ){
                navController.popBackStack()
            }

        })
        mainViewModel.sizeEvent.observe(this, {

            if( navController.currentDestination?.id != R.id.homeMainPadFragment ){
                navController.popBackStack()
            }

        })
        mainViewModel.textEvent.observe(this, {

            if( navController.currentDestination?.id != R.id.homeMainPadFragment ){
                navController.popBackStack()
            }
        })

        // Only an empty bundle pops back; non-empty bundles are left to other observers.
        mainViewModel.openBundleEvent.observe(this, {
            if (it.content.isEmpty()) {//如果为空则返回主页
                if( navController.currentDestination?.id != R.id.homeMainPadFragment ){
                    navController.popBackStack()
                }
            }
        })

        mainViewModel.showEvent.observe(this, {
            // getContentIfNotHandled lets each show event switch the pane only once: true shows
            // lookup history, false word search.
            it.getContentIfNotHandled()?.let {
                if( it ) {
                    switchFragmentInContainer(R.id.fl_main_left_content, lookupHistoryFragment, animator = false)
                }else{
                    switchFragmentInContainer(R.id.fl_main_left_content, wordSearchFragment, animator = false)
                }
            }
        })

    }

    /**
     * Looked up on every access; the non-null assertion throws if nav_home_host is not in the
     * layout.
     */
    val navController: NavController
        get() {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_home_host)!!
            return NavHostFragment.findNavController(navHostFragment)
        }

    override fun onTabReselect(position: Int) {

    }

    override fun onBackPressed() {
        // navigateUp returns false at the start destination, and only then does the default back
        // handling run.
        if (!navController.navigateUp())
            super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // The first callback is empty; the second only flags the home data as refreshing.
        homeViewModel.updateServerData(this, { }) {
            appDependencies?.refreshingData?.postValue(true)
        }

        // The 300 ms delay lets the resumed layout settle before the keyboard is hidden and
        // maintenance is checked.
        launch(Dispatchers.Main) {
            delay(300)

            WelderexAppKeyboardApi.hideKeyboard(findViewById<FrameLayout>(R.id.fl_main_left_content))

            ServerConfigHelper.updater.checkMaintain(this@MainPadActivity)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // fullScreen is set before the base call runs.
        fullScreen = true
        super.onWindowFocusChanged(hasFocus)
    }

    override fun onTabSelect(position: Int) {

        WelderexAppKeyboardApi.hideKeyboard(findViewById<FrameLayout>(R.id.fl_main_left_content))

        if( navController.currentDestination?.id != R.id.homeMainPadFragment ){
            navController.popBackStack()
        }

        // Position 1 is the school book, 2 the collection, and 0 or any other value falls back to
        // word search.
        val selectFragment = when( position ){
            1 -> schoolBookFragment
            2 -> collectionFragment
            else -> wordSearchFragment
        }
        switchFragmentInContainer(R.id.fl_main_left_content, selectFragment, animator = false)

        // In branch 2 the dismiss value is always true and in the default branch always false; the
        // empty textEvent posted for position 1 also reaches the textEvent observer in initViews.
        when( position ){
            1 -> {
                // 选择新的取值
                mainViewModel.toggleEvent.postValue(Event(false))
                mainViewModel.textEvent.postValue(Event(""))
            }
            2 -> {
                // 选择新的取值
                mainViewModel.toggleEvent.postValue(Event(false))
                mainViewModel.message.postValue(getString(R.string.study_my_collecton))
                mainViewModel.dismissEvent.postValue(Event(position == 2))
            }
            else -> {
                // 选择新的取值
                mainViewModel.toggleEvent.postValue(Event(true))
                mainViewModel.dismissEvent.postValue(Event(position == 2))
            }
        }
    }

    /**
     * Reports to the base activity that this is the main screen.
     */
    override fun isMainActivity() = true

    /** 登录状态变化：登录后通知首页刷新（退出登录时已在监听里通知） */
    private fun onLoginStateChanged(activity: MainPadActivity, isLogin: Boolean) {
        // The activity argument is the same instance as this; it is used only for its log tag.
        WelderexLogApi.nLog("${activity.logTag} onLoginStateChanged isLogin=$isLogin")
        if (isLogin) {
            appDependencies?.dictionaryMapData?.postValue(hashMapOf("home_main_activity" to true))
        }
    }
}
