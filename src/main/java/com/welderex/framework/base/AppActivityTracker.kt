/*
 * Tracks Android activity lifecycle events. It logs each transition and keeps the application's
 * activity map, keyed by local class name, in step with creation, resume and destruction. It runs
 * a debugger and emulator check when certain screens are created. On resume it stores the activity
 * as the application's current one. Once the framework is initialized, a resume also cancels any
 * pending delayed close task and may fire the foreground callback. State is shared with the
 * AppBaseApplication singleton, so the map and current activity are updated there rather than held
 * here.
 */
package com.welderex.framework.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.repo.worker.AppCloseWorker
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DeviceSecurityChecker

/**
 * 记录活动的activity
 */
class AppActivityTracker: Application.ActivityLifecycleCallbacks {

    /**
     * Compared by equality with the resumed activity in onActivityResumed; foregroundCallback runs
     * only when the two are the same.
     */
    var currentActivity: Activity? = null
    var foregroundCallback: (() -> Unit)? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val activityName = activity.javaClass.simpleName
        WelderexLogApi.nLog("[LIFECYCLE]=$activityName --> onActivityCreated()")
        // The map is keyed by localClassName, so a second instance of the same class overwrites
        // the first entry; onActivityDestroyed depends on this.
        AppBaseApplication.getInstance().getActivityStack()[activity.localClassName] = activity

        //如果判断当前界面包含main home word其中一个字眼，就使用ptrace判断
        if (activityName.contains("main", ignoreCase = true)
            || activityName.contains("home", ignoreCase = true)
            || activityName.contains("word", ignoreCase = true)
        ) {
            //检测调试器
            WelderexLogApi.nLog("[PD] checkDebuggerAttachedByPtrace() in $activityName")
            DeviceSecurityChecker.checkDebuggerAndEmulator(
                WelderexAppEnvApi.isShangdi(), false
            )
        }

    }

    override fun onActivityStarted(activity: Activity) {
        WelderexLogApi.nLog("[LIFECYCLE]=${activity.javaClass.simpleName} --> onActivityStarted()")
    }

    override fun onActivityResumed(activity: Activity) {
        WelderexLogApi.nLog("[LIFECYCLE]=${activity.javaClass.simpleName} --> onActivityResumed()")

        // Written before the initialization check, so the current activity and map stay up to date
        // even while the framework is still starting.
        AppBaseApplication.getInstance().currentActivity = activity
        AppBaseApplication.getInstance().getActivityStack()[activity.localClassName] = activity

        // 框架未初始化完成，则无需后续流程
        if (!AppBaseApplication.isFrameworkInitialized) {
            // Returning here skips both the close-task cancellation and the foreground callback.
            return
        }

        //用户返回前台，就不要去执行关闭
        WelderexAppThreadApi.cancelDelayUniqueTask(
            AppCloseWorker::class.java
        )

        // takeIf yields null when currentActivity differs, and the safe call then skips invoke; a
        // null callback is skipped the same way.
        foregroundCallback?.takeIf {
            currentActivity == activity
        }?.invoke()

    }

    override fun onActivityPaused(activity: Activity) {
        WelderexLogApi.nLog("[LIFECYCLE]=${activity.javaClass.simpleName} --> onActivityPaused()")
    }

    override fun onActivityStopped(activity: Activity) {
        WelderexLogApi.nLog(
            "[LIFECYCLE]=${activity.javaClass.simpleName} --> onActivityStopped() isChangingConfigurations=${activity.isChangingConfigurations}"
        )
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        WelderexLogApi.nLog(
            "[LIFECYCLE]=${activity.javaClass.simpleName} --> onActivityDestroyed()"
        )
        // This removes the entry for the class name only when it holds this instance.
        val activityStack = AppBaseApplication.getInstance().getActivityStack()
        // Identity (===) is required because a newer instance of the same class may already have
        // replaced the entry; removing by key alone would drop that live instance.
        if (activityStack[activity.localClassName] === activity) {
            activityStack.remove(activity.localClassName)
        }
    }
}
