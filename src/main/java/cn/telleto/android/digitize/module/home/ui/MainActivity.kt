package cn.telleto.android.digitize.module.home.ui

import android.Manifest
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.camera.ui.TextRecognitionActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.database.api.PlanOperationsHolder
import cn.telleto.android.digitize.repo.init.InitRepository
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.pay.api.WelderexAppPayApi
import welderex.hub.AppViewModelFactory
import welderex.hub.PermissionHelper
import welderex.hub.DictionaryPurchases
import welderex.hub.InitServerDataJob
import welderex.hub.KeyValueStore
import welderex.hub.MainPageViewModel
import welderex.hub.PreferenceDelegate
import welderex.hub.ServerConfigHelper
import kotlinx.android.synthetic.main.activity_home_main_layout.fl_home_content
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Home screen. It also ends the whole app: destroying it without a pending restart closes the
 * application.
 */
class MainActivity : BaseActivity() {
    private val appTypeDtype: Int by PreferenceDelegate("095", 17204)

    private val homeViewModel: HomeModelViewModel by lazy {
        ViewModelProvider(this, AppViewModelFactory()).get(HomeModelViewModel::class.java)
    }

    private val mainPageViewModel: MainPageViewModel by lazy {
        ViewModelProvider(this, AppViewModelFactory()).get(MainPageViewModel::class.java)
    }

    private var autoPage: String? = null

    private var restarting = false

    override fun initData4() {
        // The camera shortcut is only published off educational devices. It opens InitActivity
        // with extra_page_type "camera" in a fresh task, because NEW_TASK plus CLEAR_TASK drops
        // any existing task.
        if (!WelderexAppEnvApi.isEducationalDevices()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setClassName(
                "cn.telleto.android.digitize.oxford_learnerdict_17204",
                "cn.telleto.android.digitize.module.init.ui.InitActivity"
            )
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.action = android.content.Intent.ACTION_VIEW
            intent.putExtra("extra_page_type", "camera")

            val shortcut = ShortcutInfoCompat.Builder(applicationContext, "shortcut_camera")
                .setShortLabel(getString(R.string.shortcut_camera))
                .setIntent(intent)
                .setIcon(IconCompat.createWithResource(this, R.drawable.ic_camera))
                .setCategories(setOf("android.shortcut.conversation"))
                .build()

            ShortcutManagerCompat.addDynamicShortcuts(this, listOf(shortcut))
        }

        // Login triggers the network preload on IO. Logout posts the home flag and dialogData so
        // their observers react.
        registerUserLoginListener { isLoggedIn -> if (isLoggedIn) {
                launch(Dispatchers.IO) { NetworkPreloadTask.preload() } } else {
            val map = hashMapOf<String?, Boolean?>("home_main_activity" to true)
            appDependencies?.dictionaryMapData?.postValue(map)
            appDependencies?.dialogData?.postValue(true)
        } }

        addCommonDataSyncCompleteListener { isLoggedIn -> if (isLoggedIn) {
                // dialogData is only posted when it is not already true, so observers get no
                // repeat of the same value.
                val haveLogs = appDependencies?.dialogData?.value == true
                if (!haveLogs) {
                    appDependencies?.dialogData?.postValue(true)
                }
                appDependencies?.dictionaryMapData?.postValue(
                    hashMapOf(
                        "home_main_activity" to true
                    )
                ) } }

        // extra_auto_page names a page to open over home. A null, empty or unknown value opens
        // nothing extra.
        autoPage = intent.getStringExtra("extra_auto_page")
        if (autoPage.isNullOrEmpty()) return

        var targetIntent: Intent? = null
        when (autoPage) {
            "camera" -> {
                PermissionHelper.requestPermission(
                    this,
                    Manifest.permission.CAMERA,
                    1003
                ) {
                    startActivity(Intent(this@MainActivity, TextRecognitionActivity::class.java))
                }
            }
            "search" -> {
                targetIntent = Intent(this@MainActivity, WordSearchActivity::class.java)
            }
            "index" -> {
                targetIntent = Intent(this@MainActivity, WordSearchActivity::class.java).apply {
                    putExtra("extra_default_tab", 1)
                }
            }
            "review" -> {
                // With no open test-mode plans, review falls back to the memorize selection
                // screen. Otherwise it opens the review index.
                targetIntent = if (PlanOperationsHolder.reviewPlans.openTestMode().isEmpty()) {
                    Intent(this@MainActivity, MemorizeSelectionActivity::class.java).apply {
                        putExtra("extra_review_mode", 1)
                    }
                } else {
                    Intent(this@MainActivity, UserReviewIndexActivity::class.java)
                }
            }
            else -> {}
        }

        targetIntent?.let { startActivity(it) }
    }

    override fun getLayoutId() = R.layout.activity_home_main_layout


    override fun initViews() {
        WelderexAppPayApi.startPayService(this)

        // A forced update stops setup here: no purchase prompt, no server init, no home fragment,
        // and lastServerTime stays unset.
        if (InitRepository.checkForceUpdate(this)) return
        launch {
            delay(1000)
            val orderList = WelderexAppAuthApi.getUserOrderGrants(false)
            // A logged-out user who still holds order grants gets the purchase success prompt.
            if (!WelderexAppAccountApi.isLogin() && orderList.isNotEmpty()) {
                DictionaryPurchases.showPurchaseSuccessSimple(this@MainActivity, null)
            }
        }

        val viewModel = homeViewModel
        val onRestart: (Boolean) -> Unit = {
            if (it) {
                // need_restart_main_page is stored as the string "false" before restarting, so the
                // flag is cleared first.
                KeyValueStore.replaceValue(
                    "0",
                    "oxford_learnerdict_17204",
                    "need_restart_main_page",
                    false.toString()
                )
                restartApplication2()
            }
        }
        val onAccountChecked: () -> Unit = {
            WelderexAccountModuleApi.checkAccountStatus(this@MainActivity)
            appDependencies?.refreshingData?.postValue(true)
        }
        // Server time is kept in seconds
        viewModel.lastServerTime = WelderexAppEnvApi.getServertime() / 1000
        WelderexLogApi.error(HomeModelViewModel.TAG, "initServerData() time = ${viewModel.lastServerTime}")
        val accountPref = PreferenceDelegate("087", false)
        // viewModelScope outlives configuration changes but is cancelled when the view model is
        // cleared.
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = { InitServerDataJob(this@MainActivity, onRestart, onAccountChecked, viewModel, accountPref) }
        )

        replaceFragment(R.id.fl_home_content, HomeMainFragment())
    }

    fun restartApplication2() {
        // This must be set before closeActivity, or onDestroy would shut the application down
        // instead of restarting.
        restarting = true
        val application = BaseApplication.getInstance()
        try {
            WelderexLogApi.nLog("restartApplication() activity=MainActivity")
            // The restart reuses this activity's own intent, so its extras, such as
            // extra_auto_page, are delivered again.
            val restartIntent = intent
            closeActivity()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            startActivity(restartIntent)
        } catch (e: Exception) {
                WelderexLogApi.exception(application.javaClass.simpleName, e)
        } finally {
            // This runs whether or not the restart threw.
            WelderexAppThreadApi.executeUiTask { pauseMedia() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving the main page without a restart shuts the whole app down
        if (!restarting) {
            BaseApplication.getInstance().closeApplication2()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent carrying extra_restart=true restarts the page. A missing or null intent
        // does nothing.
        if (intent?.getBooleanExtra("extra_restart", false) == true) {
            restartApplication2()
        }
    }

    override fun onResume() {
        super.onResume()

        val viewModel = homeViewModel
        val onRestart: (Boolean) -> Unit = {
            if (it) {
                KeyValueStore.replaceValue(
                    "0",
                    "oxford_learnerdict_17204",
                    "need_restart_main_page",
                    false.toString()
                )
                restartApplication2()
            }
        }
        val onRefresh: () -> Unit = {
            appDependencies?.refreshingData?.postValue(true)
        }
        // Refresh server data only once the configured interval has passed
        if (viewModel.lastServerTime > 0L) {
            val now = WelderexAppEnvApi.getServertime() / 1000
            // Times are in seconds. With last = 1000, now = 1700 and interval = 600, 700 > 600
            // refreshes. A gap exactly equal to the interval does not.
            if (now - viewModel.lastServerTime > viewModel.serverDataInterval) {
                // The timestamp is updated before launching, so resumes that follow within the
                // interval skip the refresh.
                viewModel.lastServerTime = now
                WelderexLogApi.error(HomeModelViewModel.TAG, "updateServerData() time = ${viewModel.lastServerTime}")
                val accountPref = PreferenceDelegate("087", false)
                val accountChecked by accountPref
                // The account status is checked here only while pref "087" is false.
                if (!accountChecked) {
                    WelderexAccountModuleApi.checkAccountStatus(this)
                }
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    // 与首次进入时同一套同步流程
                    block = { InitServerDataJob(this@MainActivity, onRestart, onRefresh, viewModel, accountPref) }
                )
            }
        }

        launch(Dispatchers.Main) {
            // This runs 300 ms after every resume, on the main thread.
            delay(300)
            WelderexAppKeyboardApi.hideKeyboard(fl_home_content)
            ServerConfigHelper.updateVersion(this@MainActivity)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        windowFocused = true
        super.onWindowFocusChanged(hasFocus)
    }
}
