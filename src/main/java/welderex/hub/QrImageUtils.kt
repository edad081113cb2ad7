package welderex.hub

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.welderex.framework.api.WelderexAppUiApi

/**
 * 分享图用的二维码与截图工具：生成二维码图、把视图画成图、把图存为 PNG。
 */
object QrImageUtils {
    @JvmField
    val instance: QrImageUtils = this

    @JvmField
    val helperLazy: LazyValue<QrImageUtils> = LazyValue { this }

    /** 生成二维码图（同 WelderexAppUiApi.createQrCodeBitmap），失败为 null */
    fun createQrBitmap(content: String?, width: Int, height: Int, codeVer: Int): Bitmap? =
        WelderexAppUiApi.createQrCodeBitmap(content, width, height, codeVer)

    /** 把视图当前的样子画成图；视图还没有大小时为 null */
    fun captureView(view: View?): Bitmap? {
        if (view == null || view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** 存为 PNG 文件（同 ImageUtils3.BitmapUtils.saveBitmapAsPng） */
    fun saveBitmap(bitmap: Bitmap?, imagePath: String): Boolean =
        ImageUtils3.BitmapUtils.saveBitmapAsPng(bitmap, imagePath)
}
