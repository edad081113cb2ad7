// The README's start command (not a test): does the host's part of a phone start under Robolectric.
// It launches InitActivity as the launcher would, taps the privacy consent, follows each Activity the
// app starts until the main screen, prints each screen and saves a screenshot of it to target/.
// It also does the host's part of the network: the app's server (stubs/server) runs in this JVM, and the JDK's
// default host-name verifier, which the app's DnsAlternateHostnameVerifier falls back on, checks the names in
// the server's certificate (the JDK's own default refuses every name).
package cn.telleto.android.digitize

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import appserver.AppServer
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import javax.net.ssl.HttpsURLConnection
import okhttp3.internal.tls.OkHostnameVerifier
import welderex.hub.ApiCallCounter
import kotlin.system.exitProcess

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        System.getProperty("start.qualifiers")?.takeIf { it.isNotEmpty() }?.let { RuntimeEnvironment.setQualifiers(it) }
        val screens = runToMainScreen { name, root ->
            println("screen: $name")
            screenshot(name.substringAfterLast('.'), root)
        }
        println("reached ${screens.last().javaClass.name}")
    }

    private fun screenshot(name: String, root: View) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    companion object {
        private val MAIN_SCREENS = setOf("MainActivity", "MainPadActivity")

        /** Launches the launcher activity and follows each started Activity to the main screen. */
        fun runToMainScreen(onScreen: (String, View) -> Unit): List<Activity> {
            startNetwork()
            // the host's part: the device's data partition has room (Robolectric's reports none), 1 GB free for downloads
            ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 shl 18, 1 shl 18, 1 shl 18)
            val app = RuntimeEnvironment.getApplication()
            var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val screens = mutableListOf<Activity>()
            while (intent != null && screens.size < 8) {
                val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
                    ?: error("no activity for $intent")
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(info.name) as Class<Activity>
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                screens += activity
                intent = awaitNextScreen(activity, onScreen)
            }
            return screens
        }

        /** The server runs (once per JVM); the host checks certificate names; each start is a new process, whose call counts start at 0. */
        fun startNetwork() {
            AppServer.ensureRunning()
            HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier)
            ApiCallCounter.instance.callCount.set(0)
        }

        /** Runs the main looper (and lets background work go on) until [done] or [seconds] pass; true when done. */
        fun idleUntil(seconds: Int = 15, done: () -> Boolean): Boolean {
            repeat(seconds * 20) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return true
                Thread.sleep(50)
            }
            return false
        }

        /** Lets the screen run its steps as a user would see them; returns the Activity intent it starts. */
        private fun awaitNextScreen(activity: Activity, onScreen: (String, View) -> Unit): Intent? {
            val name = activity.javaClass.name
            var shot = false
            repeat(600) { i ->
                shadowOf(Looper.getMainLooper()).idle()
                if (activity.javaClass.simpleName in MAIN_SCREENS && i == 40) { // let the home page settle
                    onScreen(name, activity.window.decorView)
                    (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach { println("fragment: ${it.javaClass.name}") }
                    return null
                }
                shadowOf(activity).nextStartedActivity?.let {
                    if (!shot) onScreen(name, activity.window.decorView)
                    return it
                }
                (activity as? FragmentActivity)?.supportFragmentManager?.fragments
                    ?.filterIsInstance<DialogFragment>()?.firstOrNull { it.view?.findViewById<View>(R.id.btn_agree) != null }
                    ?.let { dialog ->
                        onScreen("$name-${dialog.javaClass.simpleName}", dialog.dialog!!.window!!.decorView)
                        println("tap: privacy consent")
                        dialog.requireView().findViewById<View>(R.id.btn_agree).performClick()
                    }
                activity.findViewById<View>(R.id.tv_switch_into_v6)?.takeIf { it.isShown && !shot }?.let {
                    onScreen(name, activity.window.decorView)
                    shot = true
                    println("tap: enter the app")
                    it.performClick()
                }
                Thread.sleep(50)
            }
            error("$name started no screen")
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppStart::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
