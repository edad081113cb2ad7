package cn.telleto.android.digitize.module.home.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.WorkInfo
import androidx.work.WorkManager
import appserver.ServerState
import appserver.SyncApi
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.module.base.BaseActivity
import com.welderex.account.ui.SignIn
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BackgroundSyncTest {

    /** The activities the user sees (started, not stopped), as the host tracks them. */
    private val shown = mutableSetOf<Activity>()

    /** The host's part of a device start: the manifest's androidx.startup provider (the process lifecycle), the activities shown. */
    private fun hostStart(app: Application) {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(a: Activity) { shown += a }
            override fun onActivityStopped(a: Activity) { shown -= a }
            override fun onActivityCreated(a: Activity, b: Bundle?) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
    }

    /** The user leaves the app (home button): every shown activity pauses, then stops. */
    private fun leaveApp() {
        val host = InstrumentationRegistry.getInstrumentation()
        shown.toList().forEach { host.runOnMainSync { host.callActivityOnPause(it) } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the process lifecycle waits 700 ms for another activity to resume
        shown.toList().forEach { host.callActivityOnStop(it) }
    }

    /**
     * The start's account worker runs; signed in, the user leaves the app: its log reaches the server
     * (clientlog.php), the study data sync (mixsync.php) changes what the
     * server holds for the user, and the home hears the sync start and complete broadcasts.
     */
    @Test
    fun leavingTheAppUploadsLogAndSyncs() {
        val app = RuntimeEnvironment.getApplication()
        hostStart(app)
        val main = AppStart.runToMainScreen { _, _ -> }.last() as BaseActivity
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("AppAccountServerConfigWorker")
        assertTrue(AppStart.idleUntil { work.get().singleOrNull()?.state == WorkInfo.State.SUCCEEDED })
        var homeRefreshes = 0 // the home page's history refreshes, which the home's sync listener (MainActivity) asks for
        main.appDependencies!!.dictionaryMapData.observeForever { homeRefreshes++ }
        SignIn.asNewUser(main)
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()!!
        assertTrue(AppStart.idleUntil { homeRefreshes > 1 && SyncApi.userTags[uid] != null }) // signing in syncs once
        AppStart.idleUntil(2) { false } // and ends its sync
        SyncApi.userTags.remove(uid)
        homeRefreshes = 0

        val logs = { ServerState.log("clientlog").filter { it["cid"].asString == WelderexAppEnvApi.clientId } }
        val uploaded = logs().size
        leaveApp()
        assertTrue(AppStart.idleUntil { logs().size > uploaded })
        assertTrue(AppStart.idleUntil { homeRefreshes > 0 })
        val held = SyncApi.userTags.getValue(uid)
        assertTrue(held.has("user_tag_history") && held.has("user_tag_wrongset_${WelderexAppEnvApi.getGtypeId()}"))
    }
}
