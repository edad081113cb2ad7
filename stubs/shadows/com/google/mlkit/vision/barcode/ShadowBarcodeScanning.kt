// Stands in for ML Kit's barcode scanner (com.google.mlkit.vision.barcode.BarcodeScanning; its engine is native and
// does not run on a desktop JVM): a Robolectric shadow whose client reads QR and other barcodes with zxing from the
// image's luminance (the Y plane of a YUV image, or a bitmap's pixels); small working replacement.
package com.google.mlkit.vision.barcode

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.media.Image
import com.google.android.gms.common.Feature
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.odml.image.MlImage
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.nio.ByteBuffer

@Implements(BarcodeScanning::class)
class ShadowBarcodeScanning {
    companion object {
        @JvmStatic
        @Implementation
        fun getClient(): BarcodeScanner = ZxingBarcodeScanner()

        @JvmStatic
        @Implementation
        fun getClient(options: BarcodeScannerOptions): BarcodeScanner = ZxingBarcodeScanner()
    }
}

class ZxingBarcodeScanner : BarcodeScanner {
    override fun process(image: InputImage): Task<List<Barcode>> = when {
        image.mediaImage != null -> process(image.mediaImage!!, image.rotationDegrees)
        image.bitmapInternal != null -> process(image.bitmapInternal!!, image.rotationDegrees)
        image.byteBuffer != null -> process(image.byteBuffer!!, image.width, image.height, image.rotationDegrees, image.format)
        else -> Tasks.forResult(emptyList())
    }

    override fun process(image: MlImage): Task<List<Barcode>> = Tasks.forResult(emptyList())
    override fun process(bitmap: Bitmap, rotation: Int): Task<List<Barcode>> {
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return read(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))
    }
    override fun process(image: Image, rotation: Int): Task<List<Barcode>> {
        val y = image.planes[0]
        val bytes = ByteArray(y.buffer.remaining()).also { y.buffer.get(it) }
        return read(PlanarYUVLuminanceSource(bytes, y.rowStride, image.height, 0, 0, image.width, image.height, false))
    }
    override fun process(image: Image, rotation: Int, matrix: Matrix): Task<List<Barcode>> = process(image, rotation)
    override fun process(buffer: ByteBuffer, width: Int, height: Int, rotation: Int, format: Int): Task<List<Barcode>> {
        val bytes = ByteArray(buffer.remaining()).also { buffer.duplicate().get(it) }
        return read(PlanarYUVLuminanceSource(bytes, width, height, 0, 0, width, height, false))
    }

    private fun read(source: LuminanceSource): Task<List<Barcode>> = Tasks.forResult(try {
        val result = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)))
        listOf(Barcode(ReadCode(result.text)))
    } catch (e: NotFoundException) {
        emptyList()
    })

    override fun getDetectorType() = 1
    override fun getOptionalFeatures(): Array<Feature> = emptyArray()
    override fun close() {}

    /** What zxing read: its text, as a URL when it looks like one, else plain text. */
    private class ReadCode(private val text: String) : BarcodeSource {
        override fun getFormat() = Barcode.FORMAT_QR_CODE
        override fun getValueType() = if (text.startsWith("http://", true) || text.startsWith("https://", true)) Barcode.TYPE_URL else Barcode.TYPE_TEXT
        override fun getBoundingBox(): Rect? = null
        override fun getCalendarEvent(): Barcode.CalendarEvent? = null
        override fun getContactInfo(): Barcode.ContactInfo? = null
        override fun getDriverLicense(): Barcode.DriverLicense? = null
        override fun getEmail(): Barcode.Email? = null
        override fun getGeoPoint(): Barcode.GeoPoint? = null
        override fun getPhone(): Barcode.Phone? = null
        override fun getSms(): Barcode.Sms? = null
        override fun getUrl(): Barcode.UrlBookmark? = null
        override fun getWifi(): Barcode.WiFi? = null
        override fun getDisplayValue() = text
        override fun getRawValue() = text
        override fun getRawBytes(): ByteArray = text.toByteArray()
        override fun getCornerPoints(): Array<Point>? = null
    }
}
