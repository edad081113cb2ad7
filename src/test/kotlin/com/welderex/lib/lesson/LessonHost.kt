package com.welderex.lib.lesson

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.telleto.android.digitize.AppStart
import com.welderex.framework.repo.media.AppMediaClient
import com.welderex.framework.repo.media.AppMediaService
import com.welderex.media.service.WelderexAudioService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** The host's part for lesson and media jobs: the media services bind as Android binds them, the media player plays. */
object LessonHost {

    /** Starts the app to its main screen, then creates the app's media browser services and hands their binders to whoever binds them. */
    fun start(): Map<Class<out Service>, Service> {
        AppStart.runToMainScreen { _, _ -> }
        // a new process: no media client bound to the services of an earlier one
        AppMediaClient::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Robolectric's media player plays any source for a minute
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val app = RuntimeEnvironment.getApplication()
        return listOf(AppMediaService::class.java, WelderexAudioService::class.java).associateWith { type ->
            val component = ComponentName(app, type)
            val intent = Intent("android.media.browse.MediaBrowserService").setComponent(component)
            val service = Robolectric.buildService(type, intent).create().get()
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent))
            service
        }
    }

    /** Runs the main looper (letting the app's IO work finish) until [done] holds or 10 s have passed. */
    fun idleUntil(done: () -> Boolean): Boolean {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (done()) return true
            Thread.sleep(100)
        }
        return false
    }

    /** The shown text view with this text, if any. */
    fun text(root: View, text: String): TextView? {
        if (root is TextView && root.isShown && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) text(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Waits for a text to show on the screen, taps it (or its row, [row] levels up) and starts the screen that asks for. */
    fun tap(screen: Activity, text: String, row: Int = 0): Activity? = press(screen, text, row)?.let { create(screen, it).setup().get() }

    /** Waits for a text to show on the screen, taps it (or its row, [row] levels up); the screen that asks for, if any. */
    fun press(screen: Activity, text: String, row: Int = 0): Intent? {
        idleUntil { text(screen.window.decorView, text) != null }
        var view: View = text(screen.window.decorView, text)!!
        repeat(row) { view = view.parent as View }
        view.performClick()
        return shadowOf(screen).nextStartedActivity
    }

    /** The screen [intent] asks for, as the host builds it. */
    fun create(screen: Activity, intent: Intent): ActivityController<Activity> {
        val info = screen.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent)
    }
}
