package welderex.hub

import android.graphics.BitmapFactory
import android.net.Uri
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.welderex.collection.ui.collection.ui.QrCodeXFragment
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 从相册选取的图片中识别二维码，并把结果（识别失败时为 null）交给 [QrCodeXFragment.onQrCodeRead]。
 * Runs the decoding on the caller's thread (the fragment launches it on IO); the result is
 * delivered on Main.
 */
suspend fun Uri.readQrCodeFromImage(fragment: QrCodeXFragment) {
    val context = fragment.context ?: return
    val text: String? = try {
        val bitmap = context.contentResolver.openInputStream(this)?.use { BitmapFactory.decodeStream(it) }
        if (bitmap == null) null else {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        }
    } catch (e: Exception) {
        WelderexLogApi.exception("QrImageReader", e)
        null
    }
    withContext(Dispatchers.Main) {
        if (fragment.isAdded) QrCodeXFragment.onQrCodeRead(fragment, text)
    }
}
