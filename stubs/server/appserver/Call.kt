// The request envelope and answers of the app-server stand-in (AppServer.kt): what the app sends
// (WelderexRequestClient/NetworkHelper.request2 through EncryptionInterceptor, whose cipher stand-in passes data
// through: a body of 1024 bytes or more arrives zlib-deflated) and the {state, ...} JSON it reads back.
package appserver

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.net.URLDecoder
import java.util.zip.Inflater

/** One request: host prefix ("uc."), api path ("getcid.php"), query, headers and the body as the app wrote it. */
class Call(val prefix: String, val api: String, val query: Map<String, String>, val headers: Map<String, String>, val body: ByteArray) {

    /** The JSON cdata of the request (empty when the body is not a JSON object). */
    val json: JsonObject by lazy {
        runCatching { JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject }.getOrDefault(JsonObject())
    }

    /** A field of the cdata as text (numbers and booleans as written), null when absent. */
    fun str(name: String): String? = json.get(name)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

    fun obj(name: String): JsonObject? = json.get(name)?.takeIf { it.isJsonObject }?.asJsonObject

    /** The client id the app got from getcid.php (mandatory on every JSON api but getcid itself). */
    val cid: String? get() = str("cid")
    /** Signed-in user and session token; sent only while signed in. */
    val uid: String? get() = str("uid")?.takeIf { it.isNotEmpty() && it != "0" }
    val auth: String? get() = str("auth")
    /** The uid when its session token is the one the server holds for that account (ServerState.table("accounts")). */
    val signedInUid: String? get() = uid?.takeIf { ServerState.table("accounts")[it]?.get("auth")?.asString.let { a -> a != null && a == auth } }
    /** The device the cid was issued to. */
    val client: Client? get() = cid?.let { ServerState.clients[it] }
    /** Whose data a call reads or writes: the signed-in user, else the device. */
    val owner: String? get() = signedInUid ?: cid

    val ts: Long? get() = query["ts"]?.toLongOrNull()
}

/** An answer: status, content type and bytes. */
class Reply(val status: Int, val type: String, val bytes: ByteArray)

private val gson = Gson()

/** {state: 1, servertime, ...fields}: values are turned into JSON with Gson (maps, lists, data classes, JsonElement). */
fun ok(vararg fields: Pair<String, Any?>): Reply = json(1, *fields)

fun fail(state: Int, msg: String, vararg fields: Pair<String, Any?>): Reply = json(state, "msg" to msg, *fields)

fun json(state: Int, vararg fields: Pair<String, Any?>): Reply {
    val o = JsonObject()
    o.addProperty("state", state)
    o.addProperty("servertime", (System.currentTimeMillis() / 1000).toString())
    fields.forEach { (k, v) -> o.add(k, v as? JsonElement ?: gson.toJsonTree(v)) }
    return json(o)
}

fun json(o: JsonElement): Reply = Reply(200, "application/json; charset=utf-8", o.toString().toByteArray())

fun bytes(data: ByteArray, type: String = "application/octet-stream", status: Int = 200) = Reply(status, type, data)

fun toJson(v: Any?): JsonElement = gson.toJsonTree(v)

typealias Handler = (Call) -> Reply

/** The route table: (prefix + api) → handler; an api ending in "/" takes the paths under it. */
class Routes {
    private val table = HashMap<String, Handler>()

    fun on(prefix: String, api: String, handler: Handler) {
        table[prefix + api.removeSuffix("?")] = handler
    }

    internal fun handle(exchange: HttpExchange) {
        val host = exchange.requestHeaders.getFirst("Host").orEmpty().substringBefore(':')
        val prefix = host.substringBefore('.') + "."
        val api = exchange.requestURI.path.removePrefix("/")
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val call = Call(prefix, api, query, headers, inflated(exchange.requestBody.readBytes()))
        // a route ending in "/" takes every path under it
        val handler = table[prefix + api] ?: table.entries.firstOrNull { it.key.endsWith("/") && (prefix + api).startsWith(it.key) }?.value
        val reply = when {
            handler == null -> staticFile(prefix.removeSuffix("."), api)
            // a device asking for its id sends its clock on the signed url: more than an hour off, it is told the server time
            api == "getcid.php" && call.ts != null && Math.abs(call.ts!! - System.currentTimeMillis() / 1000) > 3600 ->
                fail(-1, "time")
            else -> runCatching { handler(call) }.getOrElse { e -> e.printStackTrace(); bytes(byteArrayOf(), status = 500) }
        }
        println("appserver: ${exchange.requestMethod} $prefix$api -> ${reply.status} ${String(reply.bytes.take(120).toByteArray()).takeIf { reply.type.contains("json") }.orEmpty()}")
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.responseHeaders.add("clientip", exchange.remoteAddress.address.hostAddress)
        exchange.sendResponseHeaders(reply.status, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
        if (reply.bytes.isNotEmpty()) exchange.responseBody.write(reply.bytes)
    }

    /** EncryptionInterceptor deflates bodies of 1024 bytes or more before its (pass-through) cipher. */
    private fun inflated(body: ByteArray): ByteArray {
        val zlib = body.size > 2 && (body[0].toInt() and 0x0f) == 8 && ((body[0].toInt() and 0xff) * 256 + (body[1].toInt() and 0xff)) % 31 == 0
        if (!zlib) return body
        return runCatching {
            val inflater = Inflater().apply { setInput(body) }
            val out = java.io.ByteArrayOutputStream()
            val buf = ByteArray(8192)
            while (!inflater.finished()) {
                val n = inflater.inflate(buf)
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) error("truncated")
                out.write(buf, 0, n)
            }
            out.toByteArray()
        }.getOrDefault(body)
    }

    /** A GET of a file: the server's own (target/appserver/files/<prefix>/<path>, then stubs/server/files/<prefix>/<path>). */
    private fun staticFile(prefix: String, path: String): Reply {
        val file = listOf(ServerState.filesDir, File(ServerState.dataDir, "files"))
            .map { File(it, "$prefix/$path") }.firstOrNull { it.isFile && !path.contains("..") }
            ?: return bytes("not found".toByteArray(), "text/plain", 404)
        val type = when (file.extension) {
            "png" -> "image/png"; "jpg", "jpeg" -> "image/jpeg"; "mp3" -> "audio/mpeg"; "html" -> "text/html; charset=UTF-8"
            "json" -> "application/json"; else -> "application/octet-stream"
        }
        return bytes(file.readBytes(), type)
    }
}
