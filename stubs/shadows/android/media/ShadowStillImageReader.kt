// Stands in for the image queue behind android.media.ImageReader (plain stand-in; a Robolectric shadow, in place of
// Robolectric's, which gives images without planes): a camera capture aimed at the reader's surface
// (ShadowCameraSession) leaves one JPEG still there and tells the reader's listener, on its handler; the image's one
// plane holds the JPEG bytes, as a JPEG reader's does.
package android.media

import android.graphics.ImageFormat
import android.os.Handler
import android.os.Looper
import android.view.Surface
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.nio.ByteBuffer
import java.util.Collections
import java.util.WeakHashMap

@Implements(ImageReader::class)
class ShadowStillImageReader {
    @RealObject
    lateinit var reader: ImageReader

    private val surface = Surface()
    private var listener: ImageReader.OnImageAvailableListener? = null
    private var handler: Handler? = null
    @Volatile
    private var still: ByteArray? = null

    @Implementation
    protected fun nativeGetSurface(): Surface = surface.also { readers[it] = this }

    @Implementation
    fun setOnImageAvailableListener(listener: ImageReader.OnImageAvailableListener?, handler: Handler?) {
        this.listener = listener
        this.handler = handler ?: Handler(Looper.myLooper() ?: Looper.getMainLooper())
    }

    @Implementation
    fun acquireLatestImage(): Image? = still?.let { jpeg ->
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
    fun acquireNextImage(): Image? = acquireLatestImage()

    @Implementation
    fun close() {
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
}
