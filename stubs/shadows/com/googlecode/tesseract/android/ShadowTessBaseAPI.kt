// Stands in for tess-two's native engine (libtess, Tesseract 3.05 built for Android) as a Robolectric shadow of
// TessBaseAPI's native methods, handing each call on to Debian's Tesseract (libtesseract.so.5, through
// libtesseract.Tesseract): the data path the app gives (the folder holding tessdata/) and its downloaded trained data,
// the picture tess-two's ReadFile read (ShadowPix), the rectangle, the page segmentation mode. The machine's trained
// data hold only the LSTM model, which tess-two's engine modes (Tesseract, Cube) don't name: every mode runs the
// engine's default. Nothing runs in the background here, so stop() has nothing to cancel.
package com.googlecode.tesseract.android

import com.googlecode.leptonica.android.LeptonicaPicture
import com.sun.jna.Pointer
import libtesseract.Tesseract
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

@Implements(value = TessBaseAPI::class, isInAndroidSdk = false)
class ShadowTessBaseAPI {

    @Implementation
    protected fun nativeConstruct(): Long = next.getAndIncrement().also { handles[it] = Tesseract.api.TessBaseAPICreate() }

    @Implementation
    protected fun nativeInitOem(data: Long, datapath: String, language: String, mode: Int): Boolean {
        val tessdata = File(datapath, "tessdata").takeIf { it.isDirectory } ?: File(datapath)
        return Tesseract.api.TessBaseAPIInit2(handle(data), tessdata.path, language, Tesseract.OEM_DEFAULT) == 0
    }

    @Implementation
    protected fun nativeSetImagePix(data: Long, nativePix: Long) {
        val pix = LeptonicaPicture.get(nativePix) ?: return
        Tesseract.api.TessBaseAPISetImage(handle(data), pix.rgba, pix.width, pix.height, 4, pix.width * 4)
    }

    @Implementation
    protected fun nativeSetRectangle(data: Long, left: Int, top: Int, width: Int, height: Int) =
        Tesseract.api.TessBaseAPISetRectangle(handle(data), left, top, width, height)

    @Implementation
    protected fun nativeSetPageSegMode(data: Long, mode: Int) = Tesseract.api.TessBaseAPISetPageSegMode(handle(data), mode)

    @Implementation
    protected fun nativeGetUTF8Text(data: Long): String? = Tesseract.text(Tesseract.api.TessBaseAPIGetUTF8Text(handle(data)))

    @Implementation
    protected fun nativeMeanConfidence(data: Long): Int = Tesseract.api.TessBaseAPIMeanTextConf(handle(data))

    @Implementation
    protected fun nativeStop(data: Long) {}

    @Implementation
    protected fun nativeClear(data: Long) = Tesseract.api.TessBaseAPIClear(handle(data))

    @Implementation
    protected fun nativeEnd(data: Long) {
        handles.remove(data)?.let {
            Tesseract.api.TessBaseAPIEnd(it)
            Tesseract.api.TessBaseAPIDelete(it)
        }
    }

    private fun handle(data: Long): Pointer = handles[data] ?: error("TessBaseAPI has ended")

    companion object {
        private val next = AtomicLong(1)
        private val handles = ConcurrentHashMap<Long, Pointer>()

        /** tess-two's own libraries are not loaded: the calls go to Debian's engine. */
        @JvmStatic
        @Implementation
        fun __staticInitializer__() {}
    }
}
