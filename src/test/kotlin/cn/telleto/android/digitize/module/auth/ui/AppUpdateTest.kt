package cn.telleto.android.digitize.module.auth.ui

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import appserver.Release
import appserver.StartApi
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.dialog.DialogAppUpgrade
import com.welderex.web.view.WelderexWebView
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welderex.hub.AppUrls
import welderex.hub.NetworkHelper
import welderex.hub.ObservableState

@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    @After
    fun unpublish() = StartApi.releases.clear()

    /** A newer version on the server shows the update dialog with its notes; the detail icon's page shows what's new. */
    @Test
    fun newerVersionShowsUpdateDialogAndWhatsNew() {
        StartApi.releases += Release("17204", "99.0.0", "https://dl.main-host.example/app.apk", listOf("Faster search"))
        val main = AppStart.runToMainScreen { _, _ -> }.last() as FragmentActivity
        assertTrue(AppStart.idleUntil { main.supportFragmentManager.findFragmentByTag("DialogAppUpgrade")?.view != null })
        val dialog = main.supportFragmentManager.findFragmentByTag("DialogAppUpgrade") as DialogAppUpgrade
        assertEquals("1:Faster search", dialog.requireView().findViewById<TextView>(R.id.dialog_message_tv).text.toString().trim())
        dialog.dismiss()

        main.findViewById<TextView>(R.id.iv_detail).performClick()
        val detail = Robolectric.buildActivity(AppDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val web = detail.findViewById<android.view.ViewGroup>(R.id.fl_fragment_container).getChildAt(0) as WelderexWebView
        // the host's web engine finishes the local page; the activity then opens the server's intro page
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertEquals(AppUrls.introUrl, shadowOf(web).lastLoadedUrl)
        val page = NetworkHelper.instance.getDownloadClient().newCall(Request.Builder().url(AppUrls.introUrl).build()).execute().body!!.string()
        assertTrue(page.contains("<h2>99.0.0</h2><ul><li>Faster search</li>"))
    }

    /** Versions compare part by part: "2" is newer than the installed "1.0", so the update dialog shows. */
    @Test
    fun versionWithFewerDigitsButHigherPartIsNewer() {
        StartApi.releases += Release("17204", "2", "https://dl.main-host.example/app.apk", listOf("Fewer digits"))
        var lastPrompt by ObservableState("018", 0L)
        lastPrompt = 0L // a day has passed since an earlier start's prompt (the app keeps its settings across tests)
        val main = AppStart.runToMainScreen { _, _ -> }.last() as FragmentActivity
        assertTrue(AppStart.idleUntil { main.supportFragmentManager.findFragmentByTag("DialogAppUpgrade")?.view != null })
    }
}
