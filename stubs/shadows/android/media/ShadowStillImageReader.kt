// Stands in for the image queue behind a camera's android.media.ImageReader, a JPEG reader (plain stand-in; a
// Robolectric shadow built on Robolectric's native one, which no camera fills): a camera capture aimed at the reader's
// surface (ShadowCameraSession) leaves one JPEG still there and tells the reader's listener, on its handler; the
// image's one plane holds the JPEG bytes, as a JPEG reader's does. Every other reader (e.g. the one Robolectric's
// PixelCopy draws a window into) is left to Robolectric's native shadow: ImageReader's own code and native methods.
package android.media

import android.graphics.ImageFormat
import android.os.Handler
import android.os.Looper
import android.view.Surface
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowNativeImageReader
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.nio.ByteBuffer
import java.util.Collections
import java.util.WeakHashMap

@Implements(ImageReader::class, callNativeMethodsByDefault = true)
class ShadowStillImageReader : ShadowNativeImageReader() {
    @RealObject
    lateinit var reader: ImageReader
    /** Whether this is a camera's reader; every other reader runs ImageReader's own code. */
    private val camera get() = reader.imageFormat == ImageFormat.JPEG
    private val real get() = reflector(RealReader::class.java, reader)

    private val surface = Surface()
    private var listener: ImageReader.OnImageAvailableListener? = null
    private var handler: Handler? = null
    @Volatile
    private var still: ByteArray? = null

    @Implementation
    override fun getSurface(): Surface = if (camera) surface.also { readers[it] = this } else super.getSurface()

    @Implementation
    fun setOnImageAvailableListener(listener: ImageReader.OnImageAvailableListener?, handler: Handler?) {
        if (!camera) return real.setOnImageAvailableListener(listener, handler)
        this.listener = listener
        this.handler = handler ?: Handler(Looper.myLooper() ?: Looper.getMainLooper())
    }

    @Implementation
    fun acquireLatestImage(): Image? = if (!camera) real.acquireLatestImage() else still?.let { jpeg ->
        still = null
        object : Image() {
            private val plane = object : Plane() {
                override fun getRowStride() = 0
                override fun getPixelStride() = 0
                override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(jpeg)
            }
            override fun getFormat() = ImageFormat.JPEG
            override fun getWidth() = reader.width
            override fun getHeight() = reader.height
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes(): Array<Plane> = arrayOf(plane)
            override fun close() {}
        }
    }

    @Implementation
    fun acquireNextImage(): Image? = if (!camera) real.acquireNextImage() else acquireLatestImage()

    @Implementation
    fun close() {
        if (!camera) return real.close()
        readers.remove(surface)
    }

    /** The camera leaves a still here. */
    fun deliver(jpeg: ByteArray) {
        still = jpeg
        handler?.post { listener?.onImageAvailable(reader) }
    }

    companion object {
        /** The reader behind each surface a capture can aim at. */
        val readers: MutableMap<Surface, ShadowStillImageReader> = Collections.synchronizedMap(WeakHashMap())
    }

    /** ImageReader's own code, for every other reader. */
    @ForType(ImageReader::class)
    interface RealReader {
        @Direct fun setOnImageAvailableListener(listener: ImageReader.OnImageAvailableListener?, handler: Handler?)
        @Direct fun acquireLatestImage(): Image?
        @Direct fun acquireNextImage(): Image?
        @Direct fun close()
    }
}
