// Debian's Tesseract OCR engine (libtesseract.so.5 of libtesseract5, with the trained data that tesseract-ocr-eng and
// tesseract-ocr-chi-sim install) reached through its C API with JNA. Not a stand-in itself: the OCR stand-ins (the
// shadow of tess-two's TessBaseAPI, the HMS text analyzer, the Paddle OcrEngine) hand their pictures to it.
package libtesseract

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer
import com.sun.jna.ptr.IntByReference
import java.io.File

object Tesseract {
    /** The C API (tesseract/capi.h) members the stand-ins call. */
    @Suppress("FunctionName")
    interface CApi : Library {
        fun TessBaseAPICreate(): Pointer
        fun TessBaseAPIDelete(handle: Pointer)
        fun TessBaseAPIInit2(handle: Pointer, datapath: String, language: String, oem: Int): Int
        fun TessBaseAPISetPageSegMode(handle: Pointer, mode: Int)
        fun TessBaseAPISetImage(handle: Pointer, data: ByteArray, width: Int, height: Int, bytesPerPixel: Int, bytesPerLine: Int)
        fun TessBaseAPISetRectangle(handle: Pointer, left: Int, top: Int, width: Int, height: Int)
        fun TessBaseAPIRecognize(handle: Pointer, monitor: Pointer?): Int
        fun TessBaseAPIGetUTF8Text(handle: Pointer): Pointer?
        fun TessBaseAPIMeanTextConf(handle: Pointer): Int
        fun TessBaseAPIClear(handle: Pointer)
        fun TessBaseAPIEnd(handle: Pointer)
        fun TessDeleteText(text: Pointer)
        fun TessBaseAPIGetIterator(handle: Pointer): Pointer?
        fun TessResultIteratorDelete(iterator: Pointer)
        fun TessResultIteratorNext(iterator: Pointer, level: Int): Int
        fun TessResultIteratorGetUTF8Text(iterator: Pointer, level: Int): Pointer?
        fun TessResultIteratorConfidence(iterator: Pointer, level: Int): Float
        fun TessResultIteratorGetPageIterator(iterator: Pointer): Pointer
        fun TessPageIteratorIsAtBeginningOf(iterator: Pointer, level: Int): Int
        fun TessPageIteratorBoundingBox(iterator: Pointer, level: Int, left: IntByReference, top: IntByReference, right: IntByReference, bottom: IntByReference): Int
    }

    val api: CApi by lazy { Native.load("tesseract", CApi::class.java) }

    /** OcrEngineMode OEM_DEFAULT; page segmentation PSM_AUTO; iterator levels RIL_BLOCK, RIL_TEXTLINE, RIL_WORD. */
    const val OEM_DEFAULT = 3
    const val PSM_AUTO = 3
    const val RIL_BLOCK = 0
    const val RIL_TEXTLINE = 2
    const val RIL_WORD = 3

    /** The trained data the machine installed (TESSDATA_PREFIX, else Debian's /usr/share/tesseract-ocr/<version>/tessdata). */
    val dataDir: File?
        get() = System.getenv("TESSDATA_PREFIX")?.let(::File)?.takeIf { it.isDirectory }
            ?: File("/usr/share/tesseract-ocr").listFiles().orEmpty().sortedDescending().map { File(it, "tessdata") }.firstOrNull { it.isDirectory }

    /** One recognised element (a block, line or word): its text, its box in the picture and the engine's confidence (0-100). */
    class Item(val text: String, val left: Int, val top: Int, val right: Int, val bottom: Int, val confidence: Float, val words: List<Item>)

    /** A string the engine returns, freed after it is read. */
    fun text(p: Pointer?): String? = p?.let { try { it.getString(0, "UTF-8") } finally { api.TessDeleteText(it) } }

    /**
     * Reads [rgba] (4 bytes a pixel, [width] x [height]) with the machine's data for [language] ("eng", "chi_sim+eng");
     * the elements at [level], each with its words.
     */
    fun read(rgba: ByteArray, width: Int, height: Int, language: String, level: Int): List<Item> {
        val data = dataDir ?: return emptyList()
        val handle = api.TessBaseAPICreate()
        try {
            if (api.TessBaseAPIInit2(handle, data.path, language, OEM_DEFAULT) != 0) return emptyList()
            api.TessBaseAPISetPageSegMode(handle, PSM_AUTO)
            api.TessBaseAPISetImage(handle, rgba, width, height, 4, width * 4)
            if (api.TessBaseAPIRecognize(handle, null) != 0) return emptyList()
            val items = ArrayList<Item>()
            var words = ArrayList<Item>()
            val it = api.TessBaseAPIGetIterator(handle) ?: return emptyList()
            try {
                // words first, each closing its element when the next word starts another one
                var element: Item? = null
                do {
                    val word = item(it, RIL_WORD) ?: continue
                    val starts = api.TessPageIteratorIsAtBeginningOf(api.TessResultIteratorGetPageIterator(it), level) != 0
                    if (starts && level != RIL_WORD) {
                        element?.let { e -> items += Item(e.text, e.left, e.top, e.right, e.bottom, e.confidence, words) }
                        element = item(it, level)
                        words = ArrayList()
                    }
                    words += word
                } while (api.TessResultIteratorNext(it, RIL_WORD) != 0)
                if (level == RIL_WORD) return words
                element?.let { e -> items += Item(e.text, e.left, e.top, e.right, e.bottom, e.confidence, words) }
            } finally {
                api.TessResultIteratorDelete(it)
            }
            return items
        } finally {
            api.TessBaseAPIEnd(handle)
            api.TessBaseAPIDelete(handle)
        }
    }

    /** The element at [level] where the iterator stands. */
    private fun item(it: Pointer, level: Int): Item? {
        val text = text(api.TessResultIteratorGetUTF8Text(it, level))?.trim() ?: return null
        val l = IntByReference(); val t = IntByReference(); val r = IntByReference(); val b = IntByReference()
        api.TessPageIteratorBoundingBox(api.TessResultIteratorGetPageIterator(it), level, l, t, r, b)
        return Item(text, l.value, t.value, r.value, b.value, api.TessResultIteratorConfidence(it, level), emptyList())
    }
}
