package welderex.hub

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.Window
import com.welderex.log.api.WelderexLogApi

/**
 * 分享卡片用：生成二维码、截取窗口中某个视图的画面
 */
object BarcodeHelper {
    private const val TAG = "BarcodeHelper"

    /** 生成二维码，失败或内容为空时返回 null */
    fun generateQRCode(content: String?, widthPix: Int, heightPix: Int, qrDefaultVer: Int): Bitmap? =
        ImageUtils3.BitmapUtils.encodeQrBitmap(content, widthPix, heightPix, qrDefaultVer)

    /**
     * 从窗口截取 view 所在区域，完成后在主线程回调；截取失败时只记日志，不回调。
     */
    fun captureViewBitmap(window: Window, view: View, callback: (Bitmap) -> Unit) {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val rect = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
        PixelCopy.request(window, rect, bitmap, { result ->
            if (result == PixelCopy.SUCCESS) {
                callback(bitmap)
            } else {
                WelderexLogApi.error(TAG, "captureViewBitmap() failed result=$result")
            }
        }, Handler(Looper.getMainLooper()))
    }
}
