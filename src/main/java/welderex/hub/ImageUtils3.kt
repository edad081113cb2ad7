/*
 * Builds QR code bitmaps and handles photo bitmaps. createQrCodeBitmap2 derives a QR version and a
 * square pixel size from the text length and passes both to encodeQrBitmap, which draws the ZXing
 * bit matrix as a black-and-white ARGB bitmap. The other helpers read EXIF rotation, rotate a
 * bitmap and save one as PNG; each returns null, 0 or false on null input. BitmapUtils logs under
 * the outer object's lazily built tag.
 */
package welderex.hub

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import java.io.FileOutputStream
import java.io.IOException

object ImageUtils3 {
    /**
     * Built on first use by TagNameProvider, which returns ImageUtils3's simple class name.
     */
    val tag by lazy(TagNameProvider)

    /**
     * Bitmap操作工具类
     */
    object BitmapUtils {
        val tag: String
            get() = ImageUtils3.tag


        /**
         * 根据内容和尺寸生成二维码Bitmap
         *
         * @param content      二维码内容
         * @param widthPix     宽度
         * @param heightPix    高度
         * @param qrDefaultVer 二维码默认版本
         * @return Bitmap
         */
        fun encodeQrBitmap(
            content: String?, widthPix: Int, heightPix: Int, qrDefaultVer: Int
        ): Bitmap? {
            if (content == null) {
                return null
            }
            val writer = MultiFormatWriter()
            var bitmap: Bitmap? = null
            // For example, qrDefaultVer 8 with content that needs version 10 encodes at 10;
            // content too long for any version throws from Encoder.encode, ends in the catch and
            // yields null.
            try {
                // 配置参数
                val hints = HashMap<EncodeHintType, Any>()
                // 设置QR二维码版本：默认版本放不下内容时取放得下的最小版本
                hints[EncodeHintType.QR_VERSION] =
                    maxOf(qrDefaultVer, Encoder.encode(content, ErrorCorrectionLevel.M).version.versionNumber)
                // 设置QR二维码纠错级别——这里选择M级别
                hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.M
                // 设置边距
                hints[EncodeHintType.MARGIN] = 1
                // 生成QR二维码数据——这里只是得到一个由true和false组成的数组
                val bitMatrix = writer.encode(
                    content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints
                )
                // 开始利用二维码数据创建Bitmap图片，分别设为黑（0xFF000000）白（0xFFFFFFFF）两色
                val pixels = IntArray(bitMatrix.width * bitMatrix.height)
                // i is the row and j the column, and bitMatrix[j, i] takes x first, so each row
                // fills pixels from i * width onward.
                for (i in 0 until bitMatrix.height) {
                    val base = i * bitMatrix.width
                    for (j in 0 until bitMatrix.width) {
                        pixels[base + j] = if (bitMatrix[j, i]) 0xFF000000.toInt() else -0x1
                    }
                }
                // Sized from the matrix, not from widthPix and heightPix, so it always matches the
                // pixel array; the setPixels stride is the width because rows are packed with no
                // gap.
                bitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
                bitmap.setPixels(pixels, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height)
            } catch (e: Exception) {
                // Failures are only logged; the returned bitmap is null unless the failure came
                // after createBitmap.
                WelderexLogApi.exception(this.tag, e)
            }
            return bitmap
        }

        /**
         * 读取图片属性：旋转的角度
         *
         * @param path 图片绝对路径
         * @return degree 旋转的角度
         */
        fun getExifRotation(path: String?): Int {
            var degree = 0
            if (path == null) {
                return 0
            }
            try {
                // A missing orientation tag reads as ORIENTATION_NORMAL and gives 0; flipped or
                // transposed orientations also fall to 0.
                val orientation = ExifInterface(path)
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                degree = when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
            } catch (e: IOException) {
                // An unreadable file leaves degree at 0, so callers see no rotation rather than an
                // error.
                e.printStackTrace()
            }
            return degree
        }


        /**
         * Rotate a Bitmap
         *
         * @param source  Bitmap
         * @param degrees 旋转角度
         * @return Bitmap
         */
        fun rotateBitmap(source: Bitmap?, degrees: Int): Bitmap? {
            if (source == null) {
                return null
            }
            val w = source.width
            val h = source.height
            val matrix = Matrix()
            // createBitmap fits the turned image into its bounding box; for example, a 100x50
            // bitmap turned 90 degrees comes back 50x100.
            matrix.postRotate(degrees.toFloat())
            val newBitmap = Bitmap.createBitmap(source, 0, 0, w, h, matrix, true)
            // createBitmap may hand back the source itself, which must not be recycled then
            if (source != newBitmap && !source.isRecycled) {
                source.recycle()
            }
            return newBitmap
        }

        /**
         * 将bitmap保存为png文件
         *
         * @param bitmap    bitmap
         * @param imagePath 保存png文件的路径（含文件名）
         */
        fun saveBitmapAsPng(bitmap: Bitmap?, imagePath: String): Boolean {
            var success = false
            if (bitmap == null || bitmap.isRecycled) {
                return false
            }
            try {
                val outStream = FileOutputStream(imagePath)
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, outStream)
                outStream.close()
                success = true
            } catch (e: IOException) {
                WelderexLogApi.exception(this.tag, e)
            }
            return success
        }

        /**
         * android 生成二维码的方法
         *
         * @param content 内容
         * @return Bitmap
         */
        fun createQrCodeBitmap2(content: String?): Bitmap? {
            if (content == null || content.isEmpty()) {
                return null
            }
            val length = content.length
            // Longer content needs a higher QR version and a larger image
            val defaultVer = if (length < 152) {
                // Bands are half-open: 151 characters give 8, 152 and 160 give 9, and 331 or more
                // give 14.
                8
            } else if (length < 180) {
                9
            } else if (length < 213) {
                10
            } else if (length < 251) {
                11
            } else if (length < 287) {
                12
            } else if (length < 331) {
                13
            } else {
                14
            }
            // Version 10 maps to 170 dp and each version step moves it by 10 dp, so version 8
            // gives 150 dp; the converted value is then scaled by 0.75.
            val size = WelderexAppUiApi.dip2px((defaultVer - 10) * 10 + 170f) * 0.75f
            val density = AppBaseApplication.instance
                .resources?.displayMetrics?.density ?: 1.0f
            // Density falls back to 1 when resources or metrics are missing; the one result serves
            // as both width and height, so the image is square.
            val widthPix = (size / density).toInt()
            WelderexLogApi.error(
                this.tag, "createQrCodeBitmap() length=" + content.length
                        + " version=" + defaultVer + "  scaleSize=" + widthPix
            )
            // defaultVer is only a floor here; encodeQrBitmap raises it when the content needs a
            // larger version.
            return encodeQrBitmap(content, widthPix, widthPix, defaultVer)
        }

    }
}
