// Stands in for the camera device behind CameraX (plain stand-in; Robolectric shadows of ProcessCameraProvider and
// ImageAnalysis): there is no camera here, so binding use cases to a lifecycle hands each ImageAnalysis's analyzer one
// frame, read from the image file that the system property camera.frame names (no property: no frame), as a
// YUV_420_888 image (its luminance from the file, neutral chroma). No camera object is returned.
package androidx.camera.lifecycle

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.UseCase
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.camera.core.impl.utils.futures.Futures
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.nio.ByteBuffer
import java.util.WeakHashMap
import java.util.concurrent.Executor
import javax.imageio.ImageIO

@Implements(ProcessCameraProvider::class)
class ShadowProcessCameraProvider {

    @Implementation
    fun unbindAll() {}

    @Implementation
    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera? {
        val file = System.getProperty("camera.frame")?.let(::File)?.takeIf { it.isFile } ?: return null
        useCases.filterIsInstance<ImageAnalysis>().forEach { analysis ->
            ShadowImageAnalysis.analyzers[analysis]?.let { (executor, analyzer) -> executor.execute { analyzer.analyze(FileFrame(file)) } }
        }
        return null
    }
}

/** The provider comes at once, with no camera system behind it (Kotlin callers reach getInstance through the companion). */
@Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider\$Companion")
class ShadowProcessCameraProviderCompanion {
    @Implementation
    fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(
        ReflectionHelpers.callConstructor(ProcessCameraProvider::class.java,
            ReflectionHelpers.ClassParameter.from(LifecycleCameraProviderImpl::class.java, null)))
}

/** Keeps each analysis use case's analyzer for the stand-in camera (the real one feeds it from the device). */
@Implements(ImageAnalysis::class)
class ShadowImageAnalysis {
    @Implementation
    fun setAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) {
        analyzers[realAnalysis] = executor to analyzer
    }

    @org.robolectric.annotation.RealObject
    lateinit var realAnalysis: ImageAnalysis

    companion object {
        val analyzers = WeakHashMap<ImageAnalysis, Pair<Executor, ImageAnalysis.Analyzer>>()
    }
}

/** One camera frame from an image file: a YUV_420_888 image whose Y plane is the file's luminance. */
class FileFrame(file: File) : ImageProxy {
    private val picture = ImageIO.read(file)
    private val w = picture.width
    private val h = picture.height
    private val yuv = listOf(
        plane(w, ByteBuffer.wrap(ByteArray(w * h) { i ->
            val rgb = picture.getRGB(i % w, i / w)
            (((rgb shr 16 and 255) * 299 + (rgb shr 8 and 255) * 587 + (rgb and 255) * 114) / 1000).toByte()
        })),
        plane(w / 2, ByteBuffer.wrap(ByteArray(w / 2 * (h / 2)) { 128.toByte() })),
        plane(w / 2, ByteBuffer.wrap(ByteArray(w / 2 * (h / 2)) { 128.toByte() })))
    private var crop = Rect(0, 0, w, h)

    private fun plane(stride: Int, buffer: ByteBuffer) = object : ImageProxy.PlaneProxy {
        override fun getRowStride() = stride
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = buffer.duplicate()
    }

    override fun close() {}
    override fun getCropRect() = crop
    override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, w, h) }
    override fun getFormat() = 35
    override fun getHeight() = h
    override fun getWidth() = w
    override fun getPlanes(): Array<ImageProxy.PlaneProxy> = yuv.toTypedArray()
    override fun getImageInfo(): ImageInfo = object : ImageInfo {
        override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
        override fun getTimestamp() = 0L
        override fun getRotationDegrees() = 0
        override fun getSensorToBufferTransformMatrix() = Matrix()
        override fun populateExifData(exifBuilder: ExifData.Builder) {}
    }
    override fun getImage(): Image = object : Image() {
        override fun getFormat() = 35
        override fun getWidth() = w
        override fun getHeight() = h
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Plane> = yuv.map { p ->
            object : Plane() {
                override fun getRowStride() = p.rowStride
                override fun getPixelStride() = p.pixelStride
                override fun getBuffer(): ByteBuffer = p.buffer
            }
        }.toTypedArray()
        override fun close() {}
    }
}
