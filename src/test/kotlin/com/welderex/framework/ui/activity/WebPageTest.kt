package com.welderex.framework.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.camera.ui.BookScanPageActivity
import com.welderex.web.view.WelderexWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppFileApi
import welderex.hub.WebJsBridge
import com.welderex.account.ui.SignIn
import com.welderex.account.ui.WelderexSignOnActivity

@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    @After
    fun settle() = InputKit.settle()

    private fun webPage(): AppWebPageActivity {
        val app = RuntimeEnvironment.getApplication()
        return InputKit.start(AppWebPageActivity::class.java, Intent("action.dict.web").setPackage(app.packageName)
            .putExtra("extra_show_url", "https://about.main-host.example/app/17204/"))
    }

    private fun AppWebPageActivity.webView() = window.decorView.let { root ->
        generateSequence(listOf(root)) { views -> views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<WelderexWebView>().first()
    }

    /** Job 58: a signed-out page's login opens sign-in; once the user signs in, the page's callback hears it. */
    @Test
    fun pageLoginAnswersAfterSignIn() {
        SignIn.signedOut(AppStart.runToMainScreen { _, _ -> }.last())
        val page = webPage()
        (shadowOf(page.webView()).getJavascriptInterface("WelderexJsInterface") as WebJsBridge).login("""{"successCallback":"onLogin"}""")
        assertEquals(WelderexSignOnActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        SignIn.asNewUser(page)
        InputKit.idleUntil { shadowOf(page.webView()).lastLoadedUrl?.startsWith("javascript:onLogin") == true }
        assertEquals("javascript:onLogin({\"isLogin\":\"1\"})", shadowOf(page.webView()).lastLoadedUrl)
    }

    /** Job 58 / the scan action: the page's getCode opens the scanner; the code in the camera's frame goes back to the page's callback. */
    @Test
    fun pageGetsScannedCode() {
        AppStart.runToMainScreen { _, _ -> }
        val page = webPage()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val bridge = shadowOf(page.webView()).getJavascriptInterface("WelderexJsInterface") as WebJsBridge
        bridge.getCode("""{"successCallback":"onCode"}""")
        val asked = shadowOf(page).nextStartedActivityForResult
        assertEquals(1002, asked.requestCode)
        assertEquals(BookScanPageActivity::class.java.name, page.packageManager.resolveActivity(asked.intent, 0)!!.activityInfo.name)

        InputKit.photographQr("TICKET-4711")
        val scan = Robolectric.buildActivity(BookScanPageActivity::class.java, Intent(asked.intent)).also { shadowOf(it.get()).setCallingActivity(page.componentName) }.setup().get()
        InputKit.idleUntil { scan.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        shadowOf(page).receiveResult(asked.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        assertEquals("javascript:onCode({\"code\":\"TICKET-4711\"})", shadowOf(page.webView()).lastLoadedUrl)
    }

    /** Job 59 / 58: the page's savePicture saves its picture to the gallery and says so. */
    @Test
    fun pageSavesPicture() {
        AppStart.runToMainScreen { _, _ -> }
        val page = webPage()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 30, 1), "png", it) }.toByteArray()
        val bridge = shadowOf(page.webView()).getJavascriptInterface("WelderexJsInterface") as WebJsBridge
        bridge.savePicture("""{"imgData":"data:image/png;base64,${java.util.Base64.getEncoder().encodeToString(png)}"}""")
        InputKit.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(page.getString(R.string.save_success), ShadowToast.getTextOfLatestToast())
        assertEquals(1, java.io.File(WelderexAppFileApi.getFileStoragePath("image/")).listFiles { f -> f.name.endsWith(".png") }!!.size)
    }
}
