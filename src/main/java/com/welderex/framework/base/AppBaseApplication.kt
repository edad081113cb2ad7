/*
 * Serves as the shared Application base that starts logging and watches process-wide foreground
 * and background changes, owns the two SQLite hub databases, tracks open activities and network
 * listeners, and tears all of them down when the app exits. onCreate stores the singleton in the
 * companion, while subclasses supply initFramework, configureParams and onAppReady and are
 * expected to call markFrameworkInitialized. Most work is gated on isFrameworkInitialized: before
 * it is set, lifecycle hooks return early, getDatabase refuses to create a missing hub database,
 * and closeApplication kills the process without cleanup. Database table creation and upgrades
 * pass through this class first and are then forwarded to an optional DbCallback set by the
 * subclass.
 */
package com.welderex.framework.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Configuration
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppSocketApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.repo.receiver.AppNetworkChangeReceiver
import com.welderex.framework.repo.worker.AppCloseWorker
import com.welderex.framework.repo.worker.AppLimitedTimePurchaseWorker
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ActionCallback
import welderex.hub.AppNetworkCallback
import welderex.hub.AppResourceHub
import welderex.hub.ConfigFlag
import welderex.hub.HubDatabase.DatabaseOps
import welderex.hub.FrameworkDatabaseHelper
import welderex.hub.HubDbHelper
import welderex.hub.UserPrefsHelper
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * Acts as the DbCallback for hub database creation and supplies the WorkManager configuration, so
 * an app subclass inherits both roles.
 */
abstract class AppBaseApplication : Application(), DatabaseOps.DbCallback, Configuration.Provider {

    private val tag: String by lazy { "AppBaseApplication" }

    /**
     * Created on first use only; closeApplication reads .value, so an exit forces this helper to
     * be constructed even if it was never used.
     */
    internal val openDatabaseHelper: Lazy<FrameworkDatabaseHelper> = lazy {
        val databasePath: String = WelderexAppFileApi.getFileStoragePath("database/") + "welderex_hub_open.db"
        FrameworkDatabaseHelper(this, databasePath)
    }

    /**
     * The hubHelperCreating flag is raised for the whole constructor call and lowered in finally,
     * so an exception from HubDbHelper still clears it.
     */
    private val hubDatabaseHelper: Lazy<HubDbHelper> = lazy {
        val databasePath: String = WelderexAppFileApi.getFileStoragePath("database/") + "welderex_hub.db"
        // helper 创建期间读配置项（存于本库）会再来取库：此时 getDatabase 返回 null，配置取默认值
        hubHelperCreating = true
        try {
            // The schema version is read through a config flag with a default of 1; while this
            // runs, getDatabase returns null, so the flag cannot be served from the database being
            // built.
            val dbVersion: Int by ConfigFlag("0041", 1)
            HubDbHelper(this, databasePath, dbVersion)
        } finally {
            hubHelperCreating = false
        }
    }

    /**
     * Volatile because getDatabase may check the flag on a worker thread while the lazy
     * initializer runs on another.
     */
    @Volatile
    private var hubHelperCreating = false

    /**
     * Only one of these two listeners is ever created, chosen by SDK level in
     * registerNetworkListener: this receiver below Android 7.0, the callback below at 7.0 and
     * above.
     */
    private var networkChangeReceiver: AppNetworkChangeReceiver? = null

    private var networkCallback: AppNetworkCallback? = null

    /**
     * Values of zero or less disable the delayed auto-close that onAppBackground would otherwise
     * schedule after this many seconds.
     */
    private val backgroundSurvivalTime: Long = -1L // in seconds

    /**
     * Activities keyed by string; closeApplication finishes every non-null entry and then empties
     * the map.
     */
    internal val activityStack: Lazy<HashMap<String, Activity?>> = lazy { HashMap() }

    private val lifecycleCallbacks: Lazy<AppActivityTracker> = lazy { AppActivityTracker() }

    private val exitCallbacks: Lazy<MutableList<() -> Unit>> = lazy { mutableListOf() }

    /**
     * Public hook left for callers; nothing in this class invokes it.
     */
    var resumeCallback: (() -> Unit)? = null

    @get:JvmName("currentActivityValue")
    var currentActivity: Activity? = null

    /** 当前前台 Activity（同 currentActivity） */
    fun getCurrentActivity(): Activity? = currentActivity

    /**
     * Starts false, so the ON_RESUME at first launch does not call onAppForeground; only a resume
     * after an ON_STOP counts as returning to the foreground.
     */
    private var isAppUiHidden = false

    abstract fun initFramework()

    abstract fun configureParams(params: HashMap<String, String>)

    /**
     * Default does nothing but log; a subclass overrides it to open the real screen.
     */
    open fun openWelderexAccountModule(activity: AppDispatcherActivity?) {
        WelderexLogApi.nLog("openWelderexAccountModule() activity=" + activity?.javaClass?.simpleName)
    }

    open fun openAppLessonModule(activity: AppDispatcherActivity, dtype: String?) {
        WelderexLogApi.nLog("${tag}->openAppLessonModule() dtype=$dtype")
    }

    abstract fun onAppReady()

    /**
     * Sets the companion's application before any other step, so static accessors work for code
     * started later in onCreate.
     */
    override fun onCreate() {
        super.onCreate()
        application = this
        val startTime = System.currentTimeMillis()

        // 1.初始化当前app的日志记录模块
        WelderexLogApi.initAppLog(this,
            { logData ->
                WelderexAppRequestApi.uploadLogData(logData)
            }, {
                // Returns an empty client id until the hub database exists, so logging never
                // triggers database creation just to read the id.
                if (DatabaseOps.isHubDatabaseExist()) WelderexAppEnvApi.clientId ?: "" else ""
            }, {
                WelderexAppEnvApi.channel
            })
        // 2.监听并分发后台等生命周期信息
        registerActivityLifecycleCallbacks(lifecycleCallbacks.value)
        // ProcessLifecycleOwner reports the whole app, not a single activity; the flag turns its
        // repeated events into one background call per ON_STOP and one foreground call per
        // following ON_RESUME.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
                WelderexLogApi.dLog("[LIFECYCLE]=onStateChanged() event=$event")
                if (event == Lifecycle.Event.ON_RESUME) {
                    if (isAppUiHidden) {
                        isAppUiHidden = false
                        onAppForeground()
                    }
                } else if (event == Lifecycle.Event.ON_STOP) {
                    if (!isAppUiHidden) {
                        isAppUiHidden = true
                        onAppBackground()
                    }
                }
            })
        // Logs how long onCreate took, in milliseconds.
        WelderexLogApi.nLog("[statistics][app][onCreate()][" + (System.currentTimeMillis() - startTime) + "]")
    }

    /**
     * Reconnects the WebSocket with auto-connect enabled, but only after the framework has been
     * initialized.
     */
    fun onNetworkResume() {
        if (!isFrameworkInitialized) {
            return
        }
        WelderexLogApi.nLog("${tag}->onNetworkResumeEvent()->startConnecting() autoConnectingWebSocket=true")
        WelderexAppSocketApi.startConnecting(true)
    }

    /**
     * Final so subclasses cannot skip the logging; levels not listed below log an empty message.
     */
    final override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        val msg = when (level) {
            TRIM_MEMORY_COMPLETE -> getString(R.string.hub_prompt_trimmemory_80)
            TRIM_MEMORY_MODERATE -> getString(R.string.hub_prompt_trimmemory_60)
            TRIM_MEMORY_BACKGROUND -> getString(R.string.hub_prompt_trimmemory_40)
            TRIM_MEMORY_UI_HIDDEN -> getString(R.string.hub_prompt_trimmemory_20)
            TRIM_MEMORY_RUNNING_CRITICAL -> getString(R.string.hub_prompt_trimmemory_15)
            TRIM_MEMORY_RUNNING_LOW -> getString(R.string.hub_prompt_trimmemory_10)
            TRIM_MEMORY_RUNNING_MODERATE -> getString(R.string.hub_prompt_trimmemory_05)
            else -> ""
        }
        WelderexLogApi.nLog("[LIFECYCLE]=onTrimMemory level=$level isAppUiHidden=$isAppUiHidden msg=$msg")
    }

    /**
     * Redirects every broadcast from this context to LocalBroadcastManager, so only receivers
     * registered with that manager get it. A null intent sends nothing but is still logged, with a
     * null action.
     */
    final override fun sendBroadcast(intent: Intent?) {
        if (intent != null) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
        WelderexLogApi.nLog("[app framework broadcast][action]=" + intent?.action)
    }

    /**
     * Final so WorkManager always uses INFO as its minimum log level in this app.
     */
    final override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setMinimumLoggingLevel(Log.INFO)
            .build()

    fun closeApplication2() = closeApplication()

    /** 退出应用（结束进程），同 closeApplication() */
    fun exitApp() = closeApplication()

    /**
     * 初始化框架，同 AppBaseApplication.initFrameworkOf(this)
     */
    fun initFrameworkOf() = initFramework()

    /**
     * Synchronized so two callers cannot run the teardown at once. Every path, including a failure
     * partway through, ends by killing the process.
     */
    @Synchronized
    fun closeApplication() {
        var startTime = System.currentTimeMillis()
        // Without framework init none of the resources below are assumed to exist, so the process
        // ends at once.
        if (!isFrameworkInitialized) {
            // 基础框架未初始化，直接结束进程
            android.os.Process.killProcess(android.os.Process.myPid())
            exitProcess(0)
        }
        WelderexLogApi.nLog("[LIFECYCLE]=" + getString(R.string.hub_prompt_app_exit_kill_process))
        // The order matters: the pending close task is cancelled before the teardown runs, and
        // lifecycle tracking is stopped before activities are finished, so the tracker receives no
        // callbacks from the finishes.
        try {
            // 1.取消所有kill进程线程任务
            WelderexAppThreadApi.cancelDelayUniqueTask(AppCloseWorker::class.java)

            // 2.取消应用生命周期的监听
            unregisterActivityLifecycleCallbacks(lifecycleCallbacks.value)

            // 3.关闭全部业务界面
            for (activity in activityStack.value.values) {
                // Null slots are allowed in the map and are skipped.
                if (activity != null) activity.finish()
            }
            activityStack.value.clear()

            // 4.关闭数据库连接资源
            hubDatabaseHelper.value.close()
            // Both helpers are closed before the process dies; each .value creates its helper
            // first if it was never built.
            openDatabaseHelper.value.close()

            // 5.取消所有广播接收器资源
            // 5.1 结束App网络变化监听广播接收器
            if (networkChangeReceiver != null) {
                // Only one of the two network listeners is non-null, matching the SDK branch that
                // created it.
                unregisterReceiver(networkChangeReceiver)
                networkChangeReceiver = null
            }
            if (networkCallback != null) {
                // The unregister call is made only on Android 6.0 and above; the field is cleared
                // either way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val connectivityManager = this.getSystemService<ConnectivityManager>(ConnectivityManager::class.java)
                    connectivityManager?.unregisterNetworkCallback(networkCallback!!)
                }
                networkCallback = null
            }

            // 6.执行所有退出回调
            for (callback in exitCallbacks.value) {
                // Callbacks run in the order addExitCallback added them; one that throws stops the
                // loop and sends control to the catch block.
                callback.invoke()
            }

            // 7.关闭webSocket连接
            WelderexAppSocketApi.disconnect(1000, "closeApplication()")

            // The WebSocket close uses code 1000, the standard WebSocket code for a normal
            // closure.
            AppResourceHub.instance.clearAllCaches()

            // 8.杀死app进程
            startTime = System.currentTimeMillis() - startTime
            WelderexLogApi.nLog("[LIFECYCLE]=closeApplication() time=$startTime")
            android.os.Process.killProcess(android.os.Process.myPid())
            // Reached only if killProcess has not already ended the process.
            exitProcess(0)
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
            // kill已启动的进程
            android.os.Process.killProcess(android.os.Process.myPid())
            exitProcess(0)
        }
    }

    /**
     * Only attaches the listener to a listener that already exists; if registerNetworkListener has
     * not run, the safe call does nothing. Config flag 0066 must be true, otherwise a warning is
     * logged and nothing is set.
     */
    fun registerNetChangeReceiver(listener: ActionCallback) {
        try {
            val enableObserveNetworkChanged: Boolean by ConfigFlag("0066", false)
            if (!enableObserveNetworkChanged) {
                WelderexLogApi.wLog("${tag}->registerNetChangeReceiver() failed enableObserveNetworkChanged=false!")
                return
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //android 7.0以上获取网络变化
                networkCallback?.listener = listener
            } else {
                //7.0以下android版本网络变化
                networkChangeReceiver?.listener = listener
            }
        } catch (e: java.lang.Exception) {
            WelderexLogApi.exception(tag, e)
        }
    }

    /**
     * 网络变化回调，同 registerNetChangeReceiver
     */
    fun registerActionCallback(listener: ActionCallback) = registerNetChangeReceiver(listener)

    /**
     * Idempotent: each branch creates and registers its listener only when the field is still
     * null, so repeated calls register once. Any exception is logged and swallowed.
     */
    fun registerNetworkListener() {
        //注册网络监听广播
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //android 7.0以上获取网络变化
                if (networkCallback == null) {
                    // On 7.0 and above the default-network callback replaces the
                    // CONNECTIVITY_ACTION broadcast used on older versions.
                    networkCallback = AppNetworkCallback(0)
                    val connectivityManager = this.getSystemService(ConnectivityManager::class.java)
                    connectivityManager?.registerDefaultNetworkCallback(networkCallback!!)
                }
            } else {
                //7.0以下android版本网络变化
                if (networkChangeReceiver == null) {
                    val intentFilter = IntentFilter()
                    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                    networkChangeReceiver = AppNetworkChangeReceiver()
                    registerReceiver(networkChangeReceiver, intentFilter)
                }
            }
        } catch (e: java.lang.Exception) {
            WelderexLogApi.exception(tag, e)
        }
    }

    fun getActivityStack(): HashMap<String, Activity?> {
        return activityStack.value
    }

    /**
     * Clears the tracker's foreground callback and current activity through the companion's
     * instance, not this.
     */
    fun setOnResumedCallbackListener() {
        WelderexLogApi.nLog("${tag}->setOnResumedCallbackListener() activity=null")
        application.lifecycleCallbacks.value.foregroundCallback = null
        application.lifecycleCallbacks.value.currentActivity = null
    }

    /**
     * Keeps one callback; a second call replaces the first, and null stops all forwarding.
     */
    fun setDbCallback(dbCallback: DatabaseOps.DbCallback?) {
        this.dbCallback = dbCallback
    }

    fun addExitCallback(callback: () -> Unit) {
        exitCallbacks.value.add(callback)
    }

    /**
     * Final so the framework tables are always created first; the subclass adds its own through
     * dbCallback at the end. Every statement uses IF NOT EXISTS, so a repeat run leaves existing
     * tables alone.
     */
    final override fun onCreateTables(database: SQLiteDatabase?) {
        // 创建table_framework_kv_0000
        DatabaseOps.executeSql(database, "CREATE TABLE IF NOT EXISTS table_framework_kv_0000(key TEXT,value TEXT,type TEXT,PRIMARY KEY (type,key) );")

        // 创建table_order_info
        DatabaseOps.executeSqlSafely(
            database,
            "CREATE TABLE IF NOT EXISTS table_order_info(grant TEXT,card TEXT,mob TEXT,uid TEXT,order_id TEXT,cert TEXT,expire LONG,modify_time TEXT,create_time TEXT,dest TEXT,ettl LONG,eperiod BOOLEAN,status integer,PRIMARY KEY (uid,grant) )",
            "CREATE INDEX IF NOT EXISTS table_order_info_index on table_order_info(grant);"
        )

        // 创建table_framework_user_0000
        DatabaseOps.executeSqlSafely(
            database,
            "CREATE TABLE IF NOT EXISTS table_framework_user_0000(uid TEXT,openid TEXT,username TEXT,name TEXT,password TEXT,nickname TEXT,accountType integer,auth TEXT,mobile TEXT,email TEXT,mobile_binding TEXT,refresh TEXT,type integer,loginTime TEXT,iconUrl TEXT,thirdpart TEXT,haspwd TEXT,gender TEXT,birth TEXT,grade TEXT,province TEXT,city TEXT,district TEXT,school TEXT,education TEXT,extra TEXT,PRIMARY KEY (uid) )",
            null
        )

        // 创建table_feedback_message
        DatabaseOps.executeSqlSafely(
            database,
            "CREATE TABLE IF NOT EXISTS table_feedback_message(message_id integer PRIMARY KEY AUTOINCREMENT,message_time TEXT,message_type TEXT,message_content TEXT,message_flag TEXT,resv1  TEXT,resv2  TEXT,resv3  TEXT)",
            "CREATE INDEX IF NOT EXISTS table_feedback_message_index on table_feedback_message(message_time);"
        )

        // 创建table_page_during_info
        DatabaseOps.executeSqlSafely(
            database,
            "CREATE TABLE IF NOT EXISTS table_page_during_info(uid TEXT,duration long,zero_time long,type INTEGER,state INTEGER,modify_time long);",
            "CREATE INDEX IF NOT EXISTS table_page_during_info_index on table_page_during_info(uid,type,state);"
        )

        // 创建table_sync_data_version_info
        DatabaseOps.executeSqlSafely(
            database,
            "CREATE TABLE IF NOT EXISTS table_sync_data_version_info(uid TEXT,serverTag TEXT,version TEXT,modify_time TEXT,PRIMARY KEY (uid,serverTag) );", null)

        // 运营广告规则信息表
        DatabaseOps.executeSqlSafely(
            database,
            "CREATE TABLE IF NOT EXISTS table_operation_ad_info(nid long PRIMARY KEY NOT NULL,type integer,weight integer,show_count integer DEFAULT 0,click_count integer DEFAULT 0,last_time long DEFAULT 0,data TEXT NOT NULL);",
            null
        )

        // app resource hub
        DatabaseOps.executeSqlSafely(
            database,
            "CREATE TABLE IF NOT EXISTS table_app_resource_info(res_group TEXT NOT NULL,res_key_md5 TEXT NOT NULL,res_key TEXT,res_value_md5 TEXT,res_value BLOB,PRIMARY KEY (res_group,res_key_md5) );",
            null
        )
        // 创建table_home_module_info
        DatabaseOps.executeSqlSafely(
            database,
            "CREATE TABLE IF NOT EXISTS table_home_module_info(uid TEXT,dtype INTEGER,state INTEGER,modify_time long,PRIMARY KEY (uid,dtype) );",
            null
        )

        // 创建table_learning_record_info
        DatabaseOps.executeSqlSafely(
            database,
            "CREATE TABLE IF NOT EXISTS table_learning_record_info(uid TEXT,gid TEXT,type INT,zero_time LONG,uwid TEXT DEFAULT 0,status TEXT DEFAULT 0,content TEXT DEFAULT 0,state INT,modify_time LONG,PRIMARY KEY (uid,gid,type,zero_time,uwid,status));",
            null
        )

        // Runs after all framework tables exist, so app tables may refer to them.
        dbCallback?.onCreateTables(database)
    }

    /**
     * The framework itself migrates nothing; without a dbCallback an upgrade changes no schema.
     */
    final override fun onUpgradeDatabase(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        dbCallback?.onUpgradeDatabase(database, oldVersion, newVersion)
    }

    /**
     * Returns null during helper construction, and before init when the hub database file is
     * absent, so early callers never create it. After init it opens or creates the database. Any
     * open failure is logged and yields null.
     */
    fun getDatabase(writable: Boolean): SQLiteDatabase? {
        if (hubHelperCreating) return null
        try {
            if (!isFrameworkInitialized) {
                if (!DatabaseOps.isHubDatabaseExist()) {
                    WelderexLogApi.wLog("$tag->getDatabase() isAppFrameworkInitialized=$isFrameworkInitialized isHubDatabaseExisted=false")
                    return null
                }
            }
            return if (writable)
                hubDatabaseHelper.value.writableDatabase
            else
                hubDatabaseHelper.value.readableDatabase
        } catch (e: Exception) {
            WelderexLogApi.eLog("$tag->getDatabase() isAppFrameworkInitialized=$isFrameworkInitialized writable=$writable ")
        }
        return null
    }

    /**
     * Skips both guards of getDatabase and always builds the helper, so it may create the database
     * file; an exception here reaches the caller.
     */
    fun getDatabaseForInit(): SQLiteDatabase? {
        WelderexLogApi.dLog("$tag->getDatabaseForInit() isAppFrameworkInitialized=$isFrameworkInitialized")
        return hubDatabaseHelper.value.readableDatabase
    }

    /**
     * Open so subclasses can add work, but an override should call super to keep log upload, sync
     * and the close timer.
     */
    open fun onAppBackground() {
        WelderexLogApi.error(tag, "[LIFECYCLE]->onAppBackground() isAppFrameworkInitialized=$isFrameworkInitialized")
        if (!isFrameworkInitialized) {
            return
        }
        WelderexLogApi.nLog("[LIFECYCLE]=onAppBackground() currentActivity=${currentActivity?.javaClass?.simpleName} backgroundSurvivalTime=$backgroundSurvivalTime")
        // 上报应用标签
        WelderexLogApi.debug(UserPrefsHelper.tag(), "uploadAppLabels() appLogStatus=${UserPrefsHelper.appLogStatus}")
        // The message ids sent here are interpreted by UserPrefsHelper's handler; if its thread is
        // dead the sends are skipped and an error is logged.
        if (!UserPrefsHelper.taskHandlerThread().isAlive) {
            WelderexLogApi.eLog("${UserPrefsHelper.tag()}->writeLog()->uploadAppLabels() failed taskHandlerThread is not alive!")
        } else {
            UserPrefsHelper.handler().sendEmptyMessage(1031)
            UserPrefsHelper.handler().sendEmptyMessage(103)
        }
        WelderexLogApi.uploadAppLog()
        // Message 1030 is sent only when appLogStatus is 2; a failure is logged rather than thrown
        // into the lifecycle callback.
        runCatching {
            if (UserPrefsHelper.appLogStatus == 2) {
                UserPrefsHelper.handler().sendEmptyMessage(1030)
            }
        }.onFailure { e ->
            WelderexLogApi.exception(UserPrefsHelper.tag(), e)
        }
        // Pausing comes after uploadAppLog so the upload starts before logging stops.
        WelderexLogApi.pauseAppLog()
        // 数据同步
        WelderexAppThreadApi.executeTask {
            // Sync runs on a worker thread and only if a writable database is available, so it is
            // skipped before the hub database exists or while it is being created.
            if (getDatabase(true) != null) {
                WelderexAppRequestApi.appDataSync()
            }
        }
        // 取消限时购延时任务
        WelderexAppThreadApi.cancelDelayUniqueTask(AppLimitedTimePurchaseWorker::class.java)

        // 界面不可见时间超过指定时间，将自动退出应用
        if (backgroundSurvivalTime > 0) {
            // A unique delayed task, so a later background entry replaces the earlier timer;
            // closeApplication cancels the same worker class.
            WelderexAppThreadApi.executeDelayUniqueTask(
                AppCloseWorker::class.java,
                backgroundSurvivalTime,
                TimeUnit.SECONDS
            )
        }
    }

    /**
     * Mirrors onAppBackground: resumes the log paused there and restarts the upload checks.
     */
    open fun onAppForeground() {
        WelderexLogApi.error(tag, "[LIFECYCLE]->onAppForeground() isAppFrameworkInitialized=$isFrameworkInitialized")
        if (!isFrameworkInitialized) {
            return
        }
        WelderexLogApi.nLog("[LIFECYCLE]=onAppForeground()")
        WelderexLogApi.error(tag, "[LIFECYCLE]=" + getString(R.string.hub_prompt_app_visiable))
        WelderexLogApi.resumeAppLog()
        runCatching {
            // With appLogStatus 1, any pending 1030 is dropped, 1031 is sent now, and 103 is sent
            // after 300000 ms, which is 5 minutes.
            if (UserPrefsHelper.appLogStatus == 1) {
                // 检查日志上传逻辑
                UserPrefsHelper.handler().removeMessages(1030)
                UserPrefsHelper.handler().sendEmptyMessage(1031)
                UserPrefsHelper.handler().sendEmptyMessageDelayed(103, 300000L)
            }
        }.onFailure { e ->
            WelderexLogApi.exception(UserPrefsHelper.tag(), e)
        }
    }

    /**
     * Declared after the methods that use it; its initializer still runs during construction,
     * before onCreate.
     */
    private var dbCallback: DatabaseOps.DbCallback? = null

    companion object {

        /**
         * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var application: AppBaseApplication

        /**
         * Volatile so a value set on an init thread is seen by lifecycle callbacks on the main
         * thread. It starts false, and in this class only markFrameworkInitialized sets it, never
         * back to false.
         */
        @Volatile
        @JvmField
        var isFrameworkInitialized: Boolean = false // 框架是否初始化完成标志

        /**
         * Subclasses call this once init finishes; until then lifecycle hooks return early and
         * closeApplication skips cleanup.
         */
        fun markFrameworkInitialized() {
            isFrameworkInitialized = true
        }

        @JvmStatic
        fun initFrameworkOf(application: AppBaseApplication) {
            application.initFramework()
        }

        /**
         * Returns the same instance as every alias below it; all of them throw if onCreate has not
         * run yet.
         */
        @JvmStatic
        fun getInstance(): AppBaseApplication = application

        /**
         * 是否允许上传客户端日志：已同意协议，且日志管理没有暂停上传（AppLogManager.appLogStatus 为 2）
         */
        val isUploadLogEnabled: Boolean
            get() = com.welderex.framework.api.WelderexAppEnvApi.isAgreeWelderexProtocol && welderex.hub.AppLogManager.appLogStatus == 2

        /** 应用 Context（同 application） */
        val context: Context
            get() = application

        /**
         * The JVM getter is named instance, so Java callers write
         * AppBaseApplication.Companion.instance().
         */
        @get:JvmName("instance")
        val instance: AppBaseApplication
            get() = application

        /**
         * Returns the application itself, not its applicationContext.
         */
        val headInstance: AppBaseApplication
            get() = application

        val appApplication: AppBaseApplication
            get() = application

        /**
         * Unlike context above, this returns applicationContext; the JVM getter name avoids a
         * clash with getAppContext().
         */
        @get:JvmName("appContextValue")
        val appContext: Context
            get() = application.applicationContext

        /**
         * JvmStatic lets Java call this on the class without going through Companion.
         */
        @JvmStatic
        fun getAppContext(): Context = application.applicationContext

        /**
         * Returns the same applicationContext as getAppContext; it is only a second name for it.
         */
        @JvmStatic
        fun fetchApplicationContext(): Context = application.applicationContext

    }
}
