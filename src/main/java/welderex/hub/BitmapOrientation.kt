package welderex.hub

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import com.welderex.log.api.WelderexLogApi

/**
 * 按图片文件 EXIF 中的方向把位图转正（旋转 90/180/270 度，或水平/垂直翻转）；
 * 无方向信息或读取失败时返回原位图。
 */
fun Bitmap.adjustedForFile(filePath: String?): Bitmap {
    if (filePath.isNullOrEmpty()) return this
    val orientation = try {
        ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    } catch (e: Exception) {
        WelderexLogApi.exception("BitmapOrientation", e)
        return this
    }
    val matrix = Matrix()
    when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
        else -> return this
    }
    val rotated = Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    if (rotated != this) recycle()
    return rotated
}
