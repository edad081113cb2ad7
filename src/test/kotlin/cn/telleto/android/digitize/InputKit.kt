// Shared steps of the input/recognition/share tests: run the looper until a condition holds, start a screen.
package cn.telleto.android.digitize

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.time.Duration

object InputKit {
    /** Runs the main looper (and lets the app's IO work finish) until [done] holds or 10 s have passed. */
    fun idleUntil(done: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (done()) return
            Thread.sleep(100)
        }
    }

    /** Lets [ms] of real time pass with the main looper running (for work on other threads, e.g. a recording). */
    fun pass(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** Starts the screen [intent] names (as the app or the host starts it) and lets it settle. */
    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    /** The Activity intent the app asked for last, once it has asked (a tap's start may wait for the tap's work), or null after 10 s. */
    fun started(from: Activity): Intent? {
        if (shadowOf(from).peekNextStartedActivity() == null) idleUntil { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    /** At a test's end: runs the main looper until no thread runs the app's code (at most 10 s), so that the test's work
     *  posts nothing to the main looper after it (Robolectric would run that in the next test's set-up, before its app). */
    fun settle() {
        val app = listOf("cn.telleto.", "com.welderex.", "cn.welderex.", "welderex.hub.")
        fun busy(stack: Array<StackTraceElement>) =
            stack.none { it.methodName == "nativePollOnce" } && stack.any { f -> app.any { f.className.startsWith(it) } }
        var quiet = 0
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val running = Thread.getAllStackTraces().filter { (t, s) -> t != Thread.currentThread() && busy(s) }
            quiet = if (running.isEmpty() && shadowOf(Looper.getMainLooper()).isIdle) quiet + 1 else 0
            if (quiet == 4) return
            Thread.sleep(50)
        }
    }

    /** Starts the screen [from] asked for last (it must be a [type]). */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = started(from) ?: error("${from.javaClass.simpleName} started nothing")
        check(intent.component?.className == type.name) { "started ${intent.component?.className}" }
        return start(type, intent)
    }

    /** From the start: the home search bar opens the search screen with its input panel. */
    fun openSearch(): WordSearchActivity {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        main.findViewById<View>(R.id.ll_search).performClick()
        return next(main, WordSearchActivity::class.java)
    }

    /** The text of the QR code in [bitmap] (read with zxing). */
    fun readQr(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    /** Points the camera stand-in at a photo of a QR code holding [text] (made with zxing). */
    fun photographQr(text: String) {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        val file = File.createTempFile("photo", ".png").also { it.deleteOnExit(); ImageIO.write(image, "png", it) }
        System.setProperty("camera.frame", file.path)
        // The host's part: a device creates the manifest's ML Kit init provider at start.
        if (!mlKitStarted) Robolectric.setupContentProvider(com.google.mlkit.common.internal.MlKitInitProvider::class.java).also { mlKitStarted = true }
    }

    private var mlKitStarted = false

    /** [phrase] as espeak-ng speaks it (with its [options], e.g. the voice), 16 kHz 16-bit mono PCM (through sox). */
    fun speech(phrase: String, vararg options: String): ByteArray {
        val wav = File.createTempFile("speech", ".wav").also { it.deleteOnExit() }
        check(ProcessBuilder("espeak-ng", *options, "-w", wav.path, phrase).start().waitFor() == 0) { "espeak-ng failed" }
        return ProcessBuilder("sox", wav.path, "-r", "16000", "-c", "1", "-b", "16", "-e", "signed-integer", "-t", "raw", "-")
            .start().inputStream.readBytes()
    }

    /** The microphone (the host's AudioRecord) hears [pcm] in real time, then silence; the check returned tells whether all of [pcm] has been heard. */
    fun microphone(pcm: ByteArray): () -> Boolean {
        var at = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(sizeInBytes / 32L)
                for (i in 0 until sizeInBytes) audioData[offsetInBytes + i] = if (at < pcm.size) pcm[at++] else 0
                return sizeInBytes
            }
        })
        return { at >= pcm.size }
    }

    /** The views under [root], depth first. */
    fun views(root: View): Sequence<View> = sequenceOf(root) +
        ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    /** The texts a Compose screen under [root] shows (its semantics tree). */
    fun composeTexts(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::walk)
        }
        views(root).filterIsInstance<ViewRootForTest>().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return texts
    }
}
