// Stands in for the framework's native YUV-to-JPEG encoder behind android.graphics.YuvImage.compressToJpeg, which
// Robolectric lacks (a Robolectric shadow; small working replacement): the NV21 data in the rectangle are turned into
// RGB and written as a JPEG at the quality asked for with the JDK's ImageIO.
package android.graphics

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.awt.image.BufferedImage
import java.io.OutputStream
import javax.imageio.IIOImage
import javax.imageio.ImageIO
import javax.imageio.ImageWriteParam

@Implements(YuvImage::class)
class ShadowJpegYuvImage {
    @RealObject
    lateinit var yuv: YuvImage

    @Implementation
    fun compressToJpeg(rectangle: Rect, quality: Int, stream: OutputStream): Boolean {
        if (yuv.yuvFormat != ImageFormat.NV21) return false
        val w = yuv.width
        val h = yuv.height
        val r = Rect(rectangle).apply { if (!intersect(0, 0, w, h)) return false }
        val data = yuv.yuvData
        val image = BufferedImage(r.width(), r.height(), BufferedImage.TYPE_INT_RGB)
        for (y in r.top until r.bottom) for (x in r.left until r.right) {
            val luma = data[y * w + x].toInt() and 255
            val i = w * h + (y / 2) * w + (x / 2) * 2
            val v = (data[i].toInt() and 255) - 128
            val u = (data[i + 1].toInt() and 255) - 128
            val red = (luma + 1.402 * v).toInt().coerceIn(0, 255)
            val green = (luma - 0.344 * u - 0.714 * v).toInt().coerceIn(0, 255)
            val blue = (luma + 1.772 * u).toInt().coerceIn(0, 255)
            image.setRGB(x - r.left, y - r.top, (red shl 16) or (green shl 8) or blue)
        }
        val writer = ImageIO.getImageWritersByFormatName("jpg").next()
        val param = writer.defaultWriteParam.apply {
            compressionMode = ImageWriteParam.MODE_EXPLICIT
            compressionQuality = quality.coerceIn(0, 100) / 100f
        }
        ImageIO.createImageOutputStream(stream).use { out ->
            writer.output = out
            writer.write(null, IIOImage(image, null, null), param)
        }
        writer.dispose()
        return true
    }
}
