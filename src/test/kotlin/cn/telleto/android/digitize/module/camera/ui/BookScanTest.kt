package cn.telleto.android.digitize.module.camera.ui

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAuthApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import welderex.hub.TextScanViewModel

@RunWith(RobolectricTestRunner::class)
class BookScanTest {

    /** The book page's QR code in the camera's frame opens that page's word list, kept in the scan history. */
    @Test
    fun pageCodeShowsItsWords() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        InputKit.photographQr("HTTPS://B.SCAN-CODE.EXAMPLE/A1")
        val scan = InputKit.start(BookScanPageActivity::class.java, Intent("action.dict.qrcode.scanning").setPackage(main.packageName))
        InputKit.idleUntil { shadowOf(scan).peekNextStartedActivity()?.component?.className == BookScanResultActivity::class.java.name }
        assertEquals(1, TextScanViewModel.getScanHistory().first())

        val page = InputKit.next(scan, BookScanResultActivity::class.java)
        fun shown() = InputKit.views(page.findViewById(R.id.recyclerView)).filterIsInstance<TextView>()
            .filter { it.isShown && (it.id == R.id.tv_pinyin || it.id == R.id.tv_key) }.map { it.text.toString() }.toList()
        assertEquals("英汉学习词典 第1页", page.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        assertEquals(listOf("A", "apple", "B", "book", "H", "happy"), shown())
        assertTrue(page.findViewById<TextView>(R.id.btn_pre_page).run { isShown && height > 0 && text == "上一页" })
        // 第一页再往前：提示已是第一页，列表不变
        page.findViewById<View>(R.id.btn_pre_page).performClick()
        InputKit.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(page.getString(R.string.min_body_page), ShadowToast.getTextOfLatestToast())
        assertEquals(6, shown().size)
        // 一年会员只由服务器授予
        assertFalse(WelderexAppAuthApi.isOneYearMembershipFromBookScan())
    }
}
