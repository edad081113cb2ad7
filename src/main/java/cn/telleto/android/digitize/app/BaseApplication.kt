/*
 * Acts as the process-wide application object and as the ViewModelStoreOwner for app-scoped view
 * models. onCreate installs the database callback, runs the base setup, then stores itself in the
 * companion's lateinit field and creates the ViewModelStore, so the companion accessors,
 * viewModelStore and purchaseViewModel all throw if used before onCreate. configureParams routes
 * incoming events: a value carrying this app's scheme becomes an intent started from the open
 * MainActivity, while one exact key combination triggers a feedback request. Moving to the
 * background queues a user-data sync that runs only when a writable database is available.
 */
package cn.telleto.android.digitize.app

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDex
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.repo.init.AppDatabaseCallback
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ComposeStabilityMarker
import welderex.hub.DeepLinkRouter
import welderex.hub.HubDatabase
import welderex.hub.PurchaseViewModel
import welderex.hub.ValueHolder
import java.util.HashMap
import org.sqlite.database.sqlite.SQLiteDatabase

class BaseApplication: AppBaseApplication(), ViewModelStoreOwner{
    companion object {
        // 只能赋值一次，未赋值时读取会抛出异常
        lateinit var application: BaseApplication

        /**
         * Orientation is null when activity is null; the computed flag goes to the account module
         * API as its last argument.
         */
        fun openAccountModule(activity: Activity?, fromPage: String? = null, schemeUri: String? = null) {
            val screenOrientation = activity?.resources?.configuration?.orientation
            val portrait = screenOrientation == null || screenOrientation != Configuration.ORIENTATION_PORTRAIT
            WelderexAccountModuleApi.openWelderexAccountModule(
                activity, fromPage, schemeUri, null,
                portrait
            )
        }

        /**
         * Delegates straight to HubDatabase; createIfNecessary is passed through unchanged.
         */
        fun getDatabase3(createIfNecessary: Boolean): SQLiteDatabase? =
            HubDatabase.getDatabase(createIfNecessary)

        @JvmStatic
        fun getInstance(): BaseApplication = application

        @get:JvmName("instance")
        val instance: BaseApplication
            get() = application

        @JvmStatic
        fun getApp(): BaseApplication = application

        val context: Context
            get() = application.applicationContext

        // 同 context / getApp()
        val appContext: Context
            get() = application.applicationContext

        @get:JvmName("appValue")
        val app: BaseApplication
            get() = application

        /**
         * Both this and openDatabase call the instance's inherited getDatabase, so they throw
         * before onCreate has set application.
         */
        fun getDatabase(writable: Boolean): SQLiteDatabase? = application.getDatabase(writable)

        fun openDatabase(writable: Boolean): SQLiteDatabase? = application.getDatabase(writable)

        // 读取 application，未初始化时抛出异常
        @JvmStatic
        fun ensureInitialized() {
            // Only reads the lateinit field, which throws UninitializedPropertyAccessException if
            // onCreate has not run yet.
            application
        }
    }

    fun getDatabase3(createIfNecessary: Boolean): SQLiteDatabase? = Companion.getDatabase3(createIfNecessary)

    fun openAccountModule(activity: Activity?, fromPage: String? = null, schemeUri: String? = null) =
        Companion.openAccountModule(activity, fromPage, schemeUri)

    /**
     * 初始化账号模块（参数同启动页）
     */
    fun initAccountModule() {
        WelderexAccountModuleApi.initWelderexAccountModule(false, true, false, R.mipmap.app_icon)
    }
    /**
     * Filled once, lazily, by the viewModelProvider getter and reused after that.
     */
    var viewModelFactory: ViewModelProvider.AndroidViewModelFactory? = null
    val tagLazy = lazy {
        "BaseApplication"
    }

    private var mViewModelStore: ViewModelStore? = null


    /**
     * Resolved on first access; because the provider is backed by this application's
     * ViewModelStore, every later read returns the same instance.
     */
    private val viewModelProviderLazy = lazy {
        viewModelProvider.get(PurchaseViewModel::class.java)
    }

    // 应用级的 PurchaseViewModel（与页面里 appViewModel 同一个实例）
    val purchaseViewModel: PurchaseViewModel get() = viewModelProviderLazy.value

    private val helperLazy = lazy {
        ComposeStabilityMarker()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Called after super.attachBaseContext so that the base context exists when MultiDex
        // installs.
        MultiDex.install(this)

    }

    open override fun initFramework() {

    }

    open override fun configureParams(paramMap: HashMap<String, String>) {
        // Key "7" carries the possibly scheme-prefixed event; the other keys are read only when no
        // scheme is found.
        val event = paramMap["7"]
        WelderexLogApi.nLog("${tagLazy.value}->addOnWebSocketStatusChangeListerner() scheme=${event}")
        if (!event.isNullOrEmpty()) {
            // 事件带有本应用的 scheme 时，交给首页解析并跳转
            val schemePrefix = String.format("hd%s://", "oxford_learnerdict".replace("_", ""))
            var scheme: String? = null
            // A value equal to the bare prefix is rejected. For example, prefix plus "page/1"
            // yields scheme "page/1".
            if (event?.isNotEmpty() == true && event.startsWith(schemePrefix) && event != schemePrefix) {
                scheme = event.replace(schemePrefix, "")
            }
            if (!scheme.isNullOrEmpty()) {
                // Looked up by class name; anything missing or not a BaseActivity leaves nothing
                // to launch.
                var mainActivity = activityStack.value[MainActivity::class.java.name]
                if (mainActivity !is BaseActivity) {
                    mainActivity = null
                }
                if (mainActivity != null) {
                    val intent = DeepLinkRouter.instance.parseSchemeIntent(mainActivity, scheme)
                    if (intent != null) {
                        mainActivity.startActivity(intent)
                    }
                }
                // Returns even when no activity or intent was found, so a scheme event never
                // reaches the feedback check below.
                return
            }
        }

        val referenceForSchedule = paramMap["3"]
        val eventScenceAction = paramMap["4"]
        val eventOperation = paramMap["5"]
        val eventData = paramMap["6"]
        WelderexLogApi.dLog("onAppWebSocketEvent() eventScenceAction=${eventScenceAction} eventOperation=${eventOperation} eventData=${eventData} isMainThread=${WelderexAppThreadApi.isMainThread()}")
        // Feedback is requested only when all three values match these exact strings; any other
        // combination does nothing.
        if (referenceForSchedule == "4" && eventScenceAction == "13" && eventOperation == "3") {
            WelderexAppRequestApi.feedback()
        }
    }

    override fun onCreate() {
        // 应用的数据表随 hub 数据库创建（须在第一次打开数据库之前设好）
        setDbCallback(AppDatabaseCallback())
        super.onCreate()
        // Assigned after super.onCreate, so code running inside the base onCreate cannot yet read
        // application.
        application = this
        // The viewModelStore getter throws a NullPointerException until this line has run.
        this.mViewModelStore = ViewModelStore()
    }

    override fun onAppReady() {

    }

    override fun onAppForeground() {
        super.onAppForeground()

    }

    override fun onAppBackground() {
        super.onAppBackground()
        // The database check runs inside the submitted task, so opening the database happens there
        // rather than on the calling thread.
        WelderexAppThreadApi.executeTask {
            // User data is synced only when getDatabase(true) returns a database.
            if (getDatabase(true) != null) {
                NetworkApiRepo.instance.syncUserData()
            }
        }
    }

    override fun openWelderexAccountModule(activity: AppDispatcherActivity?) {
        BaseApplication.openAccountModule(activity, null, null)
    }

    override fun openAppLessonModule(activity: AppDispatcherActivity, scheme: String?) {
        super.openAppLessonModule(activity, scheme)
        (activity as? BaseActivity?)?.let {
            it.openModule(scheme)
        }
    }

    override val viewModelStore: ViewModelStore
        get() = this.mViewModelStore!!

    fun getAppViewModelProvider(): ViewModelProvider = viewModelProvider

    val viewModelProvider: ViewModelProvider
        get() {
            // The factory is created once and cached, while a new ViewModelProvider wrapper is
            // built on each read.
            if (null == viewModelFactory) {
                viewModelFactory =
                    ViewModelProvider.AndroidViewModelFactory.getInstance(this)
            }
            return ViewModelProvider(this, viewModelFactory!!)
        }

    /**
     * 是否是大屏，且不是教育设备
     */
    fun isLargeScreen(): Boolean {
        // Masks the size bits of screenLayout, so LARGE and XLARGE both qualify, unless the
        // environment reports an educational device.
        return (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE && !WelderexAppEnvApi.isEducationalDevices();
    }

    fun isLargeScreenPortrait(): Boolean {
        // True only for a large, non-educational screen that is currently in portrait orientation.
        return isLargeScreen() && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }
}
