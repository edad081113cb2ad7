// Shared steps of the camera text-recognition tests: a photo of printed words for the camera stand-ins, drawn here.
package cn.telleto.android.digitize.module.camera.ui

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.awt.Color
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

object OcrSteps {
    /** Points the cameras at a page (portrait, 640 x 960) with [lines] printed black on white around its middle. */
    fun photograph(vararg lines: String, size: Int = 56) {
        val image = BufferedImage(640, 960, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.WHITE
        g.fillRect(0, 0, image.width, image.height)
        g.color = Color.BLACK
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        g.font = Font(Font.SANS_SERIF, Font.BOLD, size)
        val lineHeight = size * 3 / 2
        lines.forEachIndexed { i, line ->
            val x = (image.width - g.fontMetrics.stringWidth(line)) / 2
            val baseline = image.height / 2 + (i - (lines.size - 1) / 2.0).times(lineHeight).toInt() + size / 3
            g.drawString(line, x, baseline)
        }
        g.dispose()
        val file = File.createTempFile("page", ".png").also { it.deleteOnExit(); ImageIO.write(image, "png", it) }
        System.setProperty("camera.frame", file.path)
    }

    /** Runs the main looper (the camera's frames and the app's background work go on) until [done] or [seconds] pass. */
    fun idleUntil(seconds: Int = 30, done: () -> Boolean): Boolean {
        repeat(seconds * 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(100)
        }
        return false
    }
}
