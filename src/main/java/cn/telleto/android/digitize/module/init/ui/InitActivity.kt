/*
 * Serves as the launch screen. Nothing runs until the user accepts the policy dialog. Then, on an
 * IO coroutine, it initialises the framework, adds missing tables and columns, cleans up files
 * after an upgrade, unpacks lexicons, imports resource info, seeds default study books and
 * lessons, applies preference-backed settings and sets up the account module. Back on Main, it
 * routes to a guide page or the home screen. Deep-link text from the intent is kept in schemeUrl
 * and the launch extra in pageType, and startHomeActivity reads both when it builds the next
 * intent. Unpacking progress is forwarded to loadingFragment, which initViews finds by tag.
 */
package cn.telleto.android.digitize.module.init.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.database.api.DBLessonApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.init.AppFrameworkCallback
import cn.telleto.android.digitize.repo.init.AppStartup
import cn.telleto.android.digitize.repo.init.LexiconProgressListener
import com.google.gson.reflect.TypeToken
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.ciku.DaoAppHdb
import com.welderex.collection.api.DBCollectionApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLaunchApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi
import com.welderex.policy.listener.OnWelderexPolicyAuthListener
import welderex.hub.AppPrefDelegate
import welderex.hub.AppResInfo
import welderex.hub.AppResInfoDao
import welderex.hub.AppResInfoStore
import welderex.hub.AppUpgradeHelper
import welderex.hub.AssetUtils
import welderex.hub.DbColumnHelper
import welderex.hub.DeepLinkRouter
import welderex.hub.DeviceUtils
import welderex.hub.DisplaySettingHelper
import welderex.hub.GsonProvider
import welderex.hub.HomeStructConfig
import welderex.hub.LessonCacheHelper
import welderex.hub.LessonModuleHelper
import welderex.hub.LoadingProgress
import welderex.hub.PrefDelegate
import welderex.hub.ScreenSettingHelper
import welderex.hub.StatHelper
import welderex.hub.TimeHelper
import welderex.hub.StatusBarHelper
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InitActivity : BaseActivity() {

    /**
     * Found by tag in initViews. It stays null when no such fragment is attached, and progress
     * callbacks are then dropped through the safe call.
     */
    var loadingFragment: InitLoadingFragment? = null

    var schemeUrl: String? = null

    /**
     * Read from the "extra_page_type" extra and forwarded to the home screen as "extra_auto_page".
     * It is cleared when the permission for request 1003 is refused.
     */
    var pageType: String? = null

    public override fun onCreate(savedInstanceState: Bundle?) {

        // Draw edge-to-edge
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

    }

    /**
     * Re-parses the link so a new intent replaces schemeUrl, or resets it to null when the new
     * intent has no matching link.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        parseSchemeIntent(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission denied: go straight to the home page
        if (requestCode == 1003 && (grantResults.isEmpty() || grantResults[0] == PackageManager.PERMISSION_DENIED)) {

            // Cleared so the home screen opens without an auto page.
            this.pageType = null

            startHomeActivity()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_init
    }

    override fun initData4() {

        // Read before the dialog, so it is already set whichever route the flow takes later.
        this.pageType = intent.getStringExtra("extra_page_type")

        // All startup work lives in the agree callback, so nothing below runs until the user
        // accepts.
        WelderexUserPolicyApi.showUserPolicyTermsConfirmDialog(this, "17204", getString(R.string.book_name),
            object: OnWelderexPolicyAuthListener {

                override fun onAgreeProtocol() {

                    // Blocking setup runs inside withContext(IO). When that block returns,
                    // execution resumes on Main for device auth and navigation, so the steps stay
                    // strictly in order.
                    this@InitActivity.launch(Dispatchers.Main) {

                        withContext(Dispatchers.IO) {

                            // Sets schemeUrl from the launch intent before any navigation can read
                            // it.
                            parseSchemeIntent(intent)

                            val activity = this@InitActivity

                            // Called from the lexicon unpacking work. Each update is re-posted
                            // into the fragment's own scope instead of touching the fragment
                            // directly.
                            val progressListener = object : LoadingProgress.Listener {
                                override fun onProgress(totalCount: Int, currProgress: Int) {
                                    val f = loadingFragment

                                    f?.launch {
                                        f.loadingProgress(totalCount, currProgress)
                                    }
                                }
                            }

                            val startTime = System.currentTimeMillis()

                            val themeColor = BaseApplication.instance.getString(R.string.theme_color)
                            // The framework is initialised first, ahead of the env, database,
                            // lexicon and account calls that follow.
                            WelderexAppLaunchApi.initAppFrameworkModule(
                                17204, "oxford_learnerdict", "4404224", themeColor, false, "", false,
                                wxAppId = "YOUR_WECHAT_APP_ID",
                                wxAppSecret = "YOUR_WECHAT_APP_SECRET",
                                launchCallback = AppFrameworkCallback(),
                                appType = 1
                            )

                            WelderexAppEnvApi.setDefaultGtypeId(17204)
                            WelderexAppEnvApi.initDtypeGrantMap("17204", "4404224")
                            WelderexAppEnvApi.initDtypeGrantMap("17204", "4404224")

                            // Upgrade local tables and files
                            val upgradeStartTime = System.currentTimeMillis()
                            val database = BaseApplication.getApp().getDatabase(true)
                            DbColumnHelper.addColumn(database, "table_review_plan", "reviewnum",
                                "ALTER TABLE table_review_plan ADD reviewnum INTEGER;")
                            DbColumnHelper.addColumn(database, "table_review_plan", "unit",
                                "ALTER TABLE table_review_plan ADD unit TEXT;")
                            DbColumnHelper.addColumn(database, "table_daily_words_study_info", "parent",
                                "ALTER TABLE table_daily_words_study_info ADD parent TEXT;")
                            // Both statements use IF NOT EXISTS, so running them on every launch
                            // leaves an existing table and its text_md5 index untouched.
                            WelderexAppDBApi.createTableWithoutCheckTableExist(database,
                                "CREATE TABLE IF NOT EXISTS table_translation_participle_detail (tpdid INTEGER PRIMARY KEY AUTOINCREMENT,text TEXT,text_md5 TEXT,text_tts TEXT,trans_data TEXT,trans_tts TEXT,data TEXT,last_index INTEGER);",
                                "CREATE INDEX IF NOT EXISTS table_translation_participle_detail_index on table_translation_participle_detail(text_md5);")

                            // A failure here is logged and swallowed, so startup continues even if
                            // the cleanup fails.
                            try {
                                val lastVersionCode = WelderexAppEnvApi.lastVersionCode
                                WelderexLogApi.nLog("migrateFileOnUpdate lastVersionCode=$lastVersionCode currentVersion=${WelderexAppEnvApi.versionCode}")
                                // Any earlier version below 32 triggers the delete. For example,
                                // 31 deletes the folder and 32 keeps it. A non-positive value,
                                // which the check further down treats as no earlier install, also
                                // passes.
                                if (lastVersionCode < 32L) {
                                    WelderexAppFileApi.deleteFileOrDir(WelderexAppFileApi.getFileStoragePath("data/") + "oxford_learnerdict.ui_resources")
                                }
                            } catch (e: Exception) {
                                WelderexLogApi.exception(AppUpgradeHelper.TAG, e)
                            }

                            WelderexLogApi.nLog("[MT] app upgrade(${System.currentTimeMillis() - upgradeStartTime})")

                            val lexiconStartTime = System.currentTimeMillis()
                            // Only the ciku unpacking reports progress. book and lesson pass null,
                            // so the loading bar follows ciku alone.
                            WelderexAppLexiconApi.decompressAssetsLexicons("ciku", LexiconProgressListener(progressListener))
                            WelderexAppLexiconApi.decompressAssetsLexicons("book", null)
                            WelderexAppLexiconApi.decompressAssetsLexicons("lesson", null)
                            WelderexLogApi.nLog("[MT] lexicon(${System.currentTimeMillis() - lexiconStartTime})")

                            val lessonStartTime = System.currentTimeMillis()

                            // Check whether the resource info has already been imported
                            var cursor: Cursor? = null
                            // True only when the database opens and has at least one row with
                            // dtype 17204. A null database or a query exception yields false, so
                            // the JSON import below runs in either case.
                            val hasResInfo = try {
                                val resDatabase = BaseApplication.getApp().getDatabase(false)
                                if (resDatabase != null) {
                                    cursor = resDatabase.rawQuery("select * from table_app_res_info where dtype=?;", arrayOf("17204"))
                                }
                                cursor != null && cursor.count > 0
                            } catch (e: Exception) {
                                WelderexLogApi.exception(AppResInfoDao.TAG, e)
                                false
                            } finally {
                                // Runs on every path, including when the query threw or cursor was
                                // never assigned.
                                WelderexAppDBApi.closeCursor(cursor)
                            }

                            if (!hasResInfo) {
                                val json = AssetUtils.readAssetString(BaseApplication.getApp(), "json/resources.json")
                                AppResInfoStore.saveAll(
                                    GsonProvider.getGson().fromJson<List<AppResInfo>>(json, object : TypeToken<List<AppResInfo>>() {}.type)
                                )
                            }

                            LessonModuleHelper.init()
                            LessonCacheHelper.load()

                            // Fill the home page study books only once
                            var initHomeStruct by AppPrefDelegate("init_home_struct", false)
                            if (!initHomeStruct) {
                                var index = 0
                                for (bookId in HomeStructConfig.defaultStudyBooks) {
                                    // index is incremented before use, so the first book gets
                                    // now+1000 ms and the second now+2000 ms. This gives distinct,
                                    // increasing times in list order.
                                    index++
                                    DBStudyBookApi.insertStudyBook(bookId, System.currentTimeMillis() + index * 1000)
                                }
                                for (lesson in HomeStructConfig.defaultLessons) {
                                    DBLessonApi.addLesson(lesson)
                                }
                                initHomeStruct = true
                            }

                            WelderexLogApi.nLog("[MT] lesson(${System.currentTimeMillis() - lessonStartTime})")

                            val configStartTime = System.currentTimeMillis()
                            val lastVersionCode = WelderexAppEnvApi.lastVersionCode
                            // A non-positive last version is treated as having no earlier install,
                            // so default collection settings are created only then.
                            if (lastVersionCode <= 0L) {
                                WelderexLogApi.info(AppStartup.TAG, "collection initConfigurations() lastVersionCode = $lastVersionCode")
                                PrefDelegate.put("086_6", true)
                                PrefDelegate.put("086_2", true)
                                DBCollectionApi.initUserDefaultCollection()
                            }
                            // Stored divided by 1000; for example, 5000 becomes 5.
                            PrefDelegate.put("016", WelderexAppEnvApi.servertime / 1000)

                            // Read-only here. The reported value is the stored count plus one, so
                            // a stored 4 is reported as 5.
                            val appLaunchTimes by AppPrefDelegate("app_launch_times", 0)
                            StatHelper.report("0", "oxford_learnerdict_17204", "app_launch_times", (appLaunchTimes + 1).toString())

                            var lastDailyTime by PrefDelegate("028", 0L)
                            // abs catches gaps in both directions, including a clock moved
                            // backwards. For example, a stored 0 is reset to the current time,
                            // while a one-hour gap of 3600000 keeps the old value.
                            if (abs(TimeHelper.currentTime() - lastDailyTime) > 86400000L) {
                                lastDailyTime = TimeHelper.currentTime()
                            }

                            // Each setting is reapplied to this activity only when its preference
                            // has been switched on. Both default to false.
                            val screenSettingEnabled by PrefDelegate("074", false)
                            if (screenSettingEnabled) {
                                ScreenSettingHelper.apply(activity, true)
                            }
                            val displaySettingEnabled by PrefDelegate("075", false)
                            if (displaySettingEnabled) {
                                DisplaySettingHelper.apply(activity, true)
                            }

                            WelderexLogApi.nLog("[MT] initConfigurations(${System.currentTimeMillis() - configStartTime})")

                            val accountStartTime = System.currentTimeMillis()
                            WelderexAccountModuleApi.initWelderexAccountModule(false, true, false, R.mipmap.app_icon)
                            WelderexLogApi.nLog("[MT] account(${System.currentTimeMillis() - accountStartTime})")

                            WelderexLogApi.nLog("[MT] applicationInitialization(${System.currentTimeMillis() - startTime})")
                        } // IO

                        // On educational devices, completion waits for the auth callback, which
                        // first initialises DaoAppHdb. Otherwise loading completes at once.
                        if (WelderexAppEnvApi.isEducationalDevicesFreeApp) {
                            WelderexAppLaunchApi.educationalDeviceAuth(this@InitActivity, {
                                DaoAppHdb.initialize()
                                WelderexLogApi.nLog("\u8bcd\u5e93\u5305\u521d\u59cb\u5316:%s".format(true))
                                onLoadingComplete()
                            })
                        } else {
                            onLoadingComplete()
                        }

                    } // Main

                }

                // Performs no work, so after a rejection the startup flow never starts from here.
                override fun onRejectProtocol(): Boolean {

                    return false
                }
            })

    }

    override fun initViews() {

        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_background_init))

        // as? gives null when the tag is missing or the fragment has another type. The progress
        // listener tolerates that.
        loadingFragment = supportFragmentManager.findFragmentByTag(InitLoadingFragment::class.java.simpleName) as? InitLoadingFragment

    }

    fun onLoadingComplete() {
        WelderexLogApi.error(logTag, "onLoadingComplete()")

        // Defaults to true, so the first run shows the guide. The flag is cleared before the guide
        // starts, so later runs go to the home screen.
        var showImageGuidePage by PrefDelegate("032", true)

        if (showImageGuidePage) {

            showImageGuidePage = false

            // schemeUrl and pageType are not used on this path. Only the guide extra is passed on.
            Intent(currentActivity, AppDetailActivity::class.java).also {
                it.putExtra("extra_page", "guide_page")
                startActivity(it)
            }

            closeActivity()

        } else {
            startHomeActivity()
        }

    }

    /**
     * Builds the next screen in two stages. With no link, the tablet or phone home action is used,
     * plus the page extra. With a link, DeepLinkRouter builds the intent, and a null result falls
     * back to the same home intent.
     */
    fun startHomeActivity() {

        var homeIntent: Intent? = null

        if (this.schemeUrl.isNullOrEmpty()) {

            homeIntent = if (DeviceUtils.isPad(BaseApplication.instance)) {
                Intent().apply {
                    action = "action.dict.home.pad"
                }
            } else {
                Intent().apply {
                    action = "action.dict.home"
                }
            }

            if (!this.pageType.isNullOrEmpty()) {
                homeIntent.putExtra("extra_auto_page", this.pageType)
            }
        } else {
            // The !! cannot fail here because the null and empty case took the other branch.
            homeIntent = DeepLinkRouter.parseSchemeIntent(this, this.schemeUrl!!)
        }

        // The first branch never produces null, so the fallback below only applies when the router
        // returns null.
        var unknownHomeIntent = homeIntent

        if (unknownHomeIntent == null) {

            unknownHomeIntent = if (DeviceUtils.isPad(BaseApplication.instance)) {
                Intent().apply {
                    action = "action.dict.home.pad"
                }
            } else {
                Intent().apply {
                    action = "action.dict.home"
                }
            }

            if (!this.pageType.isNullOrEmpty()) {
                unknownHomeIntent.putExtra("extra_auto_page", this.pageType)
            }
        }

        // Limits the implicit home action to this app's own package.
        unknownHomeIntent.setPackage(packageName)

        startActivity(unknownHomeIntent)

        // Fade animation applied between launching the next screen and closing this one.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

        closeActivity()
    }

    fun parseSchemeIntent(intent: Intent?) {

        if (intent == null) {
            return
        }

        val url = if (intent.data?.isHierarchical == true) {
            intent.dataString
        } else {
            null
        }

        val scheme = "hd%s://".format("oxford_learnerdict".replace("_", ""))

        schemeUrl = if (!url.isNullOrEmpty() && url.contains(scheme) && url != scheme) {
            url.replace(scheme, "")
        } else {
            null
        }

        WelderexLogApi.error(logTag, "praserIntentScheme: url = $url schemeUrl = $schemeUrl")
    }
}
