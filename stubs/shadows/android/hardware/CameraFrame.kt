// Stands in for what a camera's sensor sees (plain stand-in, shared by the camera shadows): the picture in the file the
// system property camera.frame names (no property: no picture), as a phone's back camera delivers it: its sensor lies
// a quarter turn from the screen (orientation 90), so the picture comes turned a quarter turn counter-clockwise, scaled
// to the frame size asked for, as NV21 preview data or a JPEG still.
package android.hardware

import java.awt.RenderingHints
import java.awt.geom.AffineTransform
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

object CameraFrame {
    /** The back camera's sensor orientation, in degrees clockwise from the screen's upright. */
    const val ORIENTATION = 90

    private fun scene(): BufferedImage? = System.getProperty("camera.frame")?.let(::File)?.takeIf { it.isFile }?.let(ImageIO::read)

    /** The picture the camera sees, upright as a preview filling [width] x [height] shows it (its middle); null without a picture. */
    fun picture(width: Int, height: Int): BufferedImage? {
        val scene = scene() ?: return null
        val shown = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val g = shown.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR)
        val scale = maxOf(width / scene.width.toDouble(), height / scene.height.toDouble())
        val w = (scene.width * scale).toInt()
        val h = (scene.height * scale).toInt()
        g.drawImage(scene, (width - w) / 2, (height - h) / 2, w, h, null)
        g.dispose()
        return shown
    }

    /** The picture the camera sees, as the sensor delivers it at [width] x [height]; null without a picture. */
    fun sensorImage(width: Int, height: Int): BufferedImage? {
        val scene = scene() ?: return null
        val frame = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val g = frame.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR)
        // the scene's point (x, y) lies at (y, sceneWidth - x) on the sensor
        val t = AffineTransform()
        t.scale(width / scene.height.toDouble(), height / scene.width.toDouble())
        t.translate(0.0, scene.width.toDouble())
        t.rotate(-Math.PI / 2)
        g.drawImage(scene, t, null)
        g.dispose()
        return frame
    }

    /** A preview frame in NV21 (the Y plane, then V and U for each 2 x 2 block). */
    fun nv21(width: Int, height: Int): ByteArray? {
        val image = sensorImage(width, height) ?: return null
        val data = ByteArray(width * height * 3 / 2)
        for (y in 0 until height) for (x in 0 until width) {
            val p = image.getRGB(x, y)
            val r = p shr 16 and 255; val g = p shr 8 and 255; val b = p and 255
            data[y * width + x] = ((299 * r + 587 * g + 114 * b) / 1000).toByte()
            if (x % 2 == 0 && y % 2 == 0) {
                val i = width * height + (y / 2) * width + x
                data[i] = ((500 * r - 419 * g - 81 * b) / 1000 + 128).coerceIn(0, 255).toByte()
                data[i + 1] = ((-169 * r - 331 * g + 500 * b) / 1000 + 128).coerceIn(0, 255).toByte()
            }
        }
        return data
    }

    /** A still picture as JPEG bytes. */
    fun jpeg(width: Int, height: Int): ByteArray? {
        val image = sensorImage(width, height) ?: return null
        return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    }
}
