// Stands in for the native PDF renderer (libjniPdfium of pdfium-android) as a Robolectric shadow of PdfiumCore:
// a renderer the host lacks, so a plain stand-in. It opens a document from its file or bytes, reads the page
// count and each page's MediaBox from the PDF's page objects, and renders each page as a blank white sheet of
// that size; there are no bookmarks, links or metadata.
package com.shockwave.pdfium

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.os.ParcelFileDescriptor
import com.shockwave.pdfium.util.Size
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.FileInputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

@Implements(value = PdfiumCore::class, isInAndroidSdk = false)
class ShadowPdfiumCore {

    /** The host's file descriptors have no Android "descriptor" number to hand the engine: the file is read here. */
    @Implementation
    fun newDocument(fd: ParcelFileDescriptor, password: String?): PdfDocument = PdfDocument().also {
        it.parcelFileDescriptor = fd
        it.mNativeDocPtr = open(FileInputStream(fd.fileDescriptor).readBytes())
    }

    @Implementation
    protected fun nativeOpenMemDocument(data: ByteArray, password: String?): Long = open(data)

    @Implementation
    protected fun nativeCloseDocument(doc: Long) {
        docs.remove(doc)
    }

    @Implementation
    protected fun nativeGetPageCount(doc: Long): Int = docs[doc]?.size ?: 0

    @Implementation
    protected fun nativeLoadPage(doc: Long, index: Int): Long = doc * PAGES + index

    @Implementation
    protected fun nativeLoadPages(doc: Long, from: Int, to: Int): LongArray = LongArray(to - from + 1) { doc * PAGES + from + it }

    @Implementation
    protected fun nativeClosePage(page: Long) = Unit

    @Implementation
    protected fun nativeClosePages(pages: LongArray) = Unit

    @Implementation
    protected fun nativeGetPageWidthPoint(page: Long): Int = box(page).first

    @Implementation
    protected fun nativeGetPageHeightPoint(page: Long): Int = box(page).second

    @Implementation
    protected fun nativeGetPageWidthPixel(page: Long, dpi: Int): Int = box(page).first * dpi / 72

    @Implementation
    protected fun nativeGetPageHeightPixel(page: Long, dpi: Int): Int = box(page).second * dpi / 72

    @Implementation
    protected fun nativeGetPageSizeByIndex(doc: Long, index: Int, dpi: Int): Size =
        box(doc * PAGES + index).let { (w, h) -> Size(w * dpi / 72, h * dpi / 72) }

    @Implementation
    protected fun nativeRenderPageBitmap(page: Long, bitmap: Bitmap, dpi: Int, startX: Int, startY: Int, width: Int, height: Int, annotation: Boolean) =
        bitmap.eraseColor(Color.WHITE)

    @Implementation
    protected fun nativeGetDocumentMetaText(doc: Long, tag: String): String = ""

    @Implementation
    protected fun nativeGetFirstChildBookmark(doc: Long, parent: Long?): Long? = null

    @Implementation
    protected fun nativeGetPageLinks(page: Long): LongArray = LongArray(0)

    @Implementation
    protected fun nativePageCoordsToDevice(page: Long, startX: Int, startY: Int, sizeX: Int, sizeY: Int, rotate: Int, pageX: Double, pageY: Double): Point {
        val (w, h) = box(page)
        return Point(startX + (pageX * sizeX / w).toInt(), startY + ((h - pageY) * sizeY / h).toInt())
    }

    private fun box(page: Long): Pair<Int, Int> = docs[page / PAGES]?.getOrNull((page % PAGES).toInt()) ?: (612 to 792)

    companion object {
        private const val PAGES = 100_000L
        private val nextDoc = AtomicLong(1)
        private val docs = ConcurrentHashMap<Long, List<Pair<Int, Int>>>()

        /** One MediaBox size per page object (/Type /Page), else the document's own; a file with no pages fails to open. */
        private fun open(data: ByteArray): Long {
            val text = String(data, Charsets.ISO_8859_1)
            val number = "(-?[0-9.]+)"
            val boxes = Regex("/Type\\s*/Page(?![a-zA-Z])(.*?)endobj", RegexOption.DOT_MATCHES_ALL).findAll(text).map { page ->
                val box = Regex("/MediaBox\\s*\\[\\s*$number\\s+$number\\s+$number\\s+$number").find(page.groupValues[1] + text)!!.groupValues
                (box[3].toFloat() - box[1].toFloat()).toInt() to (box[4].toFloat() - box[2].toFloat()).toInt()
            }.toList()
            if (!text.startsWith("%PDF") || boxes.isEmpty()) throw java.io.IOException("not a PDF document")
            return nextDoc.getAndIncrement().also { docs[it] = boxes }
        }
    }
}
