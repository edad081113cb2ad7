package cn.telleto.android.digitize.module.lesson.ui

import android.content.pm.PackageInfo
import cn.telleto.android.digitize.module.memorize.ui.StudySteps
import cn.telleto.android.digitize.module.memorize.ui.StudySteps.settle
import org.junit.Test
import android.view.View
import android.widget.ImageView
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.qrcode.QRCodeMultiReader
import com.welderex.framework.api.WelderexAppFileApi
import cn.telleto.android.digitize.module.lesson.popup.ShareChannelBottomDialog
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StudyResultTest {

    /**
     * After the new words' exam the result shows the session's figures and its share card; the share button
     * shows the card with one QR code (the saved image holds none); on a 360×780-dp device with QQ but no WeChat, sharing
     * the card to QQ空间 captures it (through PixelCopy, natively drawn as at the start) and hands QQ空间 an image with one
     * code, QQ空间's link (channel=2).
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun resultShowsFiguresAndShareCard() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        val exam = StudySteps.startNewWords()
        StudySteps.answer(exam)
        val result = StudySteps.next(exam)
        settle()
        val shown = result.window.decorView
        assertEquals("四级词汇", StudySteps.text(shown, R.id.tv_result_title))
        assertEquals("2", StudySteps.text(shown, R.id.tv_review_today_count))
        assertEquals("100", StudySteps.text(shown, R.id.tv_review_percent_count))
        assertTrue(shown.findViewById<View>(R.id.cv_share_content).isShown)
        assertEquals("2", StudySteps.text(shown, R.id.tv_review_words_count)) // 已学单词: the 2 words learned of the plan's 3

        shown.findViewById<View>(R.id.btn_result_share).also { assertTrue(it.isShown) }.performClick()
        settle()
        // The saved share image shown in the card holds no code: the QR row under it shows the one code on screen.
        assertEquals(emptyList<String>(), qrCodes((shown.findViewById<ImageView>(R.id.iv_review_share_image).drawable as BitmapDrawable).bitmap))
        (ShadowDialog.getLatestDialog() as ShareChannelBottomDialog).findViewById<View>(R.id.share_by_qzone)!!
            .also { assertTrue(it.isShown && it.height > 0) }.performClick()
        settle()
        assertTrue(shown.findViewById<View>(R.id.ll_review_result_qr).isShown)
        val handed = BitmapFactory.decodeFile(WelderexAppFileApi.getFileStoragePath("image/") + "share_picture.png")
        assertEquals(listOf(true), qrCodes(handed).map { "channel=2" in it })
    }

    private fun qrCodes(image: Bitmap): List<String> {
        val px = IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) }
        return runCatching { QRCodeMultiReader().decodeMultiple(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, px))), mapOf(DecodeHintType.TRY_HARDER to true)) }
            .getOrDefault(emptyArray()).map { it.text }
    }
}
