// App-server stand-in (AppServer.kt), the OCR engine's recognition data: the trained data the camera's text recognition
// downloads on first use (DialogResourceDownload, package type 7, e.g. "eng.traineddata"), described by cms. pkgdl.php
// (LexiconPackApi hands those packages here) and served as a file (https://cdn.<host>/tessdata/<name>). The data are the
// ones this machine's Tesseract installed (tesseract-ocr-eng, tesseract-ocr-chi-sim); the app keeps a downloaded file as
// it is (tessdata/<name>). Free to every device: the app offers it with no purchase step.
package appserver

import libtesseract.Tesseract
import java.io.File

object OcrDataApi : Area {
    override fun routes(r: Routes) {
        r.on("cdn.", "tessdata/") { call ->
            data(call.api.removePrefix("tessdata/"))?.let { bytes(it.readBytes()) } ?: bytes("not found".toByteArray(), "text/plain", 404)
        }
    }

    /** pkgdl.php for a trained-data package: its download description (dsd), one slice holding the whole file; else null. */
    fun pkgdl(call: Call): Reply? {
        val file = data(call.str("pkg") ?: return null) ?: return null
        if (call.client == null) return fail(-17, "no client id")
        val bytes = file.readBytes()
        val url = LexiconPackApi.url(call, "").replace("/ciku/", "/tessdata/")
        val slice = mapOf("package_name" to file.name, "slice_name" to file.name, "slice_crc" to LexiconPackApi.crc(bytes),
            "slice_md5" to LexiconPackApi.md5(bytes), "slice_size" to bytes.size, "slice_ppos" to 0, "slice_pos" to 0, "slice_stat" to 0)
        return ok("dsd" to toJson(mapOf("url" to url + file.name, "fileName" to file.name, "crc" to LexiconPackApi.crc(bytes),
            "md5" to LexiconPackApi.md5(bytes), "length" to bytes.size, "ver" to (call.str("dataVer") ?: "1"),
            "serverList" to listOf(mapOf("package_name" to file.name, "server_url" to url)), "sliceList" to listOf(slice))).toString())
    }

    private fun data(name: String): File? =
        Tesseract.dataDir?.let { File(it, name) }?.takeIf { name.endsWith(".traineddata") && !name.contains('/') && it.isFile }
}
