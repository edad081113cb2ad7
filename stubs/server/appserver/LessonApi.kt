// App-server stand-in (AppServer.kt), lesson area: courses (cms. getcourse.php), the play info of lesson and
// explanation media (cms. vod.php) and, standing in for the video-on-demand service the Aliyun player asks, the
// play URL of a media id (svideo. GetPlayInfo). stubs/server/lesson/courses.json holds the courses (dtype → course info)
// and the videos of the lesson packs' modules (id → title, grant); lesson files (media, PDFs, covers) are static files
// under stubs/server/files, the grammar book's PDF pages (img. image/17204/pdf/) under files/img/pdf/17204.
package appserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object LessonApi : Area {
    private val catalogue: JsonObject by lazy {
        JsonParser.parseString(File(ServerState.dataDir, "lesson/courses.json").readText()).asJsonObject
    }
    private val courses: JsonObject get() = catalogue.getAsJsonObject("courses")

    /** The play auths vod.php issued: token → media id. */
    private val playAuths = ConcurrentHashMap<String, String>()

    override fun routes(r: Routes) {
        // LessonHubViewModel.loadLesson: a course by dtype; a client whose cached md5 is current gets no course again
        r.on("cms.", "getcourse.php") { call ->
            val course = courses.getAsJsonObject(call.str("dtype").orEmpty())
            val md5 = course?.let { md5(it.toString()) }
            when {
                course == null -> fail(0, "no such course")
                md5 == call.str("md5") -> ok("md5" to md5)
                else -> ok("courseinfo" to course, "md5" to md5)
            }
        }
        // WelderexAppRequestApi.vodInfo: a media unit's play auth; a unit with a grant plays only for its owners
        r.on("cms.", "vod.php") { call ->
            val id = call.str("videoid").orEmpty()
            val unit = units().firstOrNull { it.getAsJsonObject("data")?.let { d -> d.str("audioid") == id || d.str("videoid") == id } == true }
                ?: catalogue.getAsJsonObject("videos").getAsJsonObject(id)
            val grant = unit?.str("grant")
            when {
                unit == null -> fail(0, "no such media")
                grant != null && ServerState.table("grants")[call.owner.orEmpty()]?.has(grant) != true -> fail(0, "purchase the course to play this lesson")
                else -> {
                    val token = UUID.randomUUID().toString()
                    playAuths[token] = id
                    val meta = mapOf("VideoId" to id, "Title" to unit.str("title"), "Status" to "Normal", "CoverURL" to "", "Duration" to "60")
                    val host = call.headers["host"].orEmpty().substringAfter('.')
                    val auth = toJson(mapOf("PlayDomain" to "svideo.$host", "AuthInfo" to token, "Region" to "cn-shanghai", "VideoMeta" to meta))
                    ok("playauth" to Base64.getEncoder().encodeToString(auth.toString().toByteArray()), "region" to "cn-shanghai", "videometa" to meta)
                }
            }
        }
        // the VOD service: the play URL of a media id, for the auth vod.php issued for it
        r.on("svideo.", "") { call ->
            val id = call.query["VideoId"].orEmpty()
            if (playAuths[call.query["AuthInfo"].orEmpty()] != id) {
                fail(403, "invalid play auth")
            } else {
                val file = File(ServerState.dataDir, "files/svideo/lesson").listFiles()?.firstOrNull { it.nameWithoutExtension == id }
                    ?: return@on fail(404, "no media file")
                val url = "https://${call.headers["host"]}/lesson/${file.name}"
                json(toJson(mapOf("PlayInfoList" to mapOf("PlayInfo" to listOf(mapOf("PlayURL" to url, "Format" to file.extension, "Definition" to "OD"))))))
            }
        }
        // PdfViewerActivity: a page of the grammar book, image/17204/pdf/<picture key>/<key code>/<page>.pdf; the hidden keys
        // in the path are not checked (the stand-in's are the device's own)
        r.on("img.", "image/17204/pdf/") { call ->
            val file = File(ServerState.dataDir, "files/img/pdf/17204/${call.api.substringAfterLast('/')}")
            if (file.isFile) bytes(file.readBytes(), "application/pdf") else bytes(byteArrayOf(), status = 404)
        }
    }

    private fun units() = courses.entrySet().flatMap { (_, c) ->
        c.asJsonObject.getAsJsonArray("content").flatMap { u -> u.asJsonObject.getAsJsonArray("children")?.map { it.asJsonObject } ?: listOf(u.asJsonObject) }
    }

    private fun JsonObject.str(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
