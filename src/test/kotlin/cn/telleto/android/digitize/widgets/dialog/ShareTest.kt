package cn.telleto.android.digitize.widgets.dialog

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordExtraInfo
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import welderex.hub.DeepLinkRouter

@RunWith(RobolectricTestRunner::class)
class ShareTest {

    /** A word page's share builds the share image; WeChat answers that it is not installed, and 更多 hands the image to the system's share sheet. */
    @Test
    fun wordShareBuildsImageAndWeChatIsUnavailable() {
        val search = InputKit.openSearch()
        search.openWordByUwid("587726900")
        val page = InputKit.next(search, WordPagesActivity::class.java)
        InputKit.idleUntil { page.pagerAdapter?.fragmentCache?.get("587726900") != null }
        val entry = page.pagerAdapter!!.fragmentCache!!.get("587726900")!!
        // On the word's first opening, the shown entry's share icon takes a tap.
        InputKit.idleUntil { entry.webView?.let { shadowOf(it).lastLoadedUrl } != null }
        assertTrue(page.findViewById<View>(R.id.iv_word_share).isEnabled)
        tap(page.findViewById(R.id.iv_word_share))
        val dialog = { page.supportFragmentManager.findFragmentByTag("DialogShareContent") as DialogShareContent? }
        InputKit.idleUntil { dialog()?.view != null }

        dialog()!!.requireView().findViewById<View>(R.id.share_by_weixin).performClick()
        InputKit.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(page.getString(R.string.hub_share_weixin_not_install), ShadowToast.getTextOfLatestToast())
        // The image: the captured page over the footer, whose QR code holds the share link, which opens the word's page.
        val image = dialog()!!.shareBitmap!!
        val content = dialog()!!.requireView().findViewById<View>(R.id.ll_content)
        assertEquals(content.width, image.width)
        assertTrue(image.height > content.height)
        // The footer (QR code and title) fills the image's bottom rows, below the captured page.
        val footer = dialog()!!.shareBottomBitmap!!
        val rows = { b: Bitmap, top: Int -> IntArray(footer.width * footer.height).also { b.getPixels(it, 0, footer.width, 0, top, footer.width, footer.height) } }
        assertArrayEquals(rows(footer, 0), rows(image, image.height - footer.height))
        val qr = dialog()!!.qrCodeBitmap!!
        val px = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val link = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, px)))).text
        val opened = DeepLinkRouter.parseSchemeIntent(page, link.substringAfter("://"))!!
        assertEquals(WordPagesActivity::class.java.name, page.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
        assertEquals("587726900", opened.getParcelableExtra<WordExtraInfo>("extra_data")!!.word_uwid)
        // 更多 hands the share image to the system's share sheet
        dialog()!!.requireView().findViewById<View>(R.id.share_by_system).performClick()
        var sent: Intent? = null
        InputKit.idleUntil { sent = generateSequence { shadowOf(page).nextStartedActivity }.lastOrNull()?.getParcelableExtra(Intent.EXTRA_INTENT); sent != null }
        val shared = page.contentResolver.openInputStream(sent!!.getParcelableExtra(Intent.EXTRA_STREAM)!!).use { BitmapFactory.decodeStream(it) }
        assertTrue(shared.sameAs(dialog()!!.shareBitmap))

        // The entry's sound share (来听听这个单词的发音): its QQ channel takes a tap and answers that QQ is not installed.
        entry.jsInterface!!.tellNative("""{"type":"ts_share","uwid":"587726900"}""")
        InputKit.idleUntil { (page.supportFragmentManager.findFragmentByTag("DialogShare") as DialogShare?)?.view != null }
        val qq = page.supportFragmentManager.findFragmentByTag("DialogShare")!!.requireView().findViewById<View>(R.id.share_by_qq)
        assertTrue(qq.isShown && qq.height > 0)
        tap(qq)
        InputKit.idleUntil { ShadowToast.getTextOfLatestToast() == page.getString(R.string.hub_share_qq_not_install) }
        assertEquals(page.getString(R.string.hub_share_qq_not_install), ShadowToast.getTextOfLatestToast())
        // 更多 hands the title and the link to the system's share sheet
        val shareDialog = page.supportFragmentManager.findFragmentByTag("DialogShare") as DialogShare
        tap(shareDialog.requireView().findViewById(R.id.share_by_system))
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = generateSequence { shadowOf(page).nextStartedActivity }.lastOrNull()
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        assertEquals("${shareDialog.shareTitle} ${shareDialog.shareLink}", chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    private fun tap(view: View) {
        val at = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
    }
}
