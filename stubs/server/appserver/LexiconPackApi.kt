// App-server stand-in (AppServer.kt), offline lexicon packs: the pack list (cms. cikubao.php), a pack's download
// description (cms. pkgdl.php, for members only: the VIP grant's cert must be the one the server issued) and the pack
// files themselves, served as static files from stubs/server/files/cdn/ciku/ (https://cdn.<host>/ciku/<pack>).
package appserver

import com.google.gson.JsonObject
import java.io.File
import java.security.MessageDigest

object LexiconPackApi : Area {
    private val packsDir get() = File(ServerState.dataDir, "files/cdn/ciku")

    /** Title and version of each pack the server offers (the files in packsDir). */
    private val TITLES = mapOf("oxford_learnerdict.example.adgz" to ("例句与扩充词条离线包" to "1.0"))

    /** The member grant the packs are sold under (ResourceDownloadCoroutine sends its cert). */
    private const val MEMBER_GRANT = "4404224"

    override fun routes(r: Routes) {
        // FetchCikuBaoTask: the packs, each with its download address, version and size in KB
        r.on("cms.", "cikubao.php") { call ->
            if (call.client == null) return@on fail(-17, "no client id")
            ok("packages" to packs().map { pack ->
                val (title, ver) = TITLES.getValue(pack.name)
                mapOf("id" to pack.name, "packagename" to pack.name, "v" to ver, "client_ver" to "", "word" to title,
                    "summary" to title, "size" to ((pack.length() + 1023) / 1024).toString(), "durl" to url(call, pack.name))
            })
        }
        // ResourceDownloadCoroutine: the download description (dsd) of pack "pkg", one slice holding the whole file
        // (the OCR engine's trained data are OcrDataApi's)
        r.on("cms.", "pkgdl.php") { call ->
            OcrDataApi.pkgdl(call)?.let { return@on it }
            val pack = packs().firstOrNull { it.name == call.str("pkg") }
            val grant = call.owner?.let { ServerState.table("grants")[it] }?.get(call.str("grant") ?: "") as? JsonObject
            when {
                call.client == null -> fail(-17, "no client id")
                pack == null -> fail(0, "no such package")
                call.str("grant") != MEMBER_GRANT || grant?.get("cert")?.asString.isNullOrEmpty() || grant?.get("cert")?.asString != call.str("cert") ->
                    fail(-12, "members only")
                else -> {
                    val data = pack.readBytes()
                    val slice = mapOf("package_name" to pack.name, "slice_name" to pack.name, "slice_crc" to crc(data),
                        "slice_md5" to md5(data), "slice_size" to data.size, "slice_ppos" to 0, "slice_pos" to 0, "slice_stat" to 0)
                    ok("dsd" to toJson(mapOf("url" to url(call, pack.name), "fileName" to pack.name, "crc" to crc(data),
                        "md5" to md5(data), "length" to data.size, "ver" to TITLES.getValue(pack.name).second,
                        "serverList" to listOf(mapOf("package_name" to pack.name, "server_url" to url(call, ""))),
                        "sliceList" to listOf(slice))).toString())
                }
            }
        }
    }

    private fun packs() = packsDir.listFiles().orEmpty().filter { it.name in TITLES }.sortedBy { it.name }

    /** The cdn address on the host the app asked (cms.<host> → https://cdn.<host>/ciku/<name>). */
    fun url(call: Call, name: String) = "https://cdn." + call.headers["host"].orEmpty().substringBefore(':').substringAfter('.') + "/ciku/" + name

    /** DownloadTask's check value: the file's bytes XOR-folded into 4 bytes, hex. */
    fun crc(data: ByteArray): String {
        val fold = ByteArray(4)
        data.forEachIndexed { i, b -> fold[i % 4] = (fold[i % 4].toInt() xor b.toInt()).toByte() }
        return hex(fold)
    }

    /** DownloadTask's digest: MD5 of the bytes followed by the app's fixed suffix. */
    fun md5(data: ByteArray) = hex(MessageDigest.getInstance("MD5").run { update(data); digest("MD5_SALT_PLACEHOLDER".toByteArray()) })

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
}
