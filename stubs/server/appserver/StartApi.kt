// App-server stand-in (AppServer.kt), start area: the client id (uc. getcid.php), DNS (datacenter. localdns.php),
// the app's switches and published versions (datacenter. update.php; about. intro, the "what's new" page), free-use limits (limitlist.php), home module
// versions (cms. homestruct.php), entitlements (grant. verify.php), session renewal (passport. renew.php) and the
// socket address (hduc. get_need_url.php: none). The switches, DNS version, module versions and limits are the server's
// configuration, stubs/server/config.json; versions are published into `releases` (a test's own call, or an admin).
package appserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/** A published version of the app for one app type (dtype): what update.php offers to older installs. */
data class Release(val dtype: String, val version: String, val durl: String, val notes: List<String>, val title: String? = null)

object StartApi : Area {
    private val lastCid = AtomicLong(System.currentTimeMillis() / 1000)

    val config: JsonObject by lazy { JsonParser.parseString(File(ServerState.dataDir, "config.json").readText()).asJsonObject }

    val releases = CopyOnWriteArrayList<Release>()

    /** Session lifetime renew.php grants, in seconds. */
    const val SESSION_TTL = 30 * 24 * 3600L

    override fun routes(r: Routes) {
        // RequestHub.requestClientId: a device without an id asks for one; a device seen before (same ADID) gets its own back
        r.on("uc.", "getcid.php") { call ->
            val adid = call.str("ADID")
            if (call.str("token").isNullOrEmpty() || call.str("dtype").isNullOrEmpty()) {
                fail(0, "token and dtype are required")
            } else {
                val cid = ServerState.clients.values.firstOrNull { adid != null && it.adid == adid }?.cid
                    ?: lastCid.incrementAndGet().toString()
                ServerState.clients[cid] = Client(cid, call.str("dtype"), call.str("chn"), adid, call.str("ver"), call.str("mod"), call.str("deviceType"))
                ok("cid" to cid)
            }
        }
        // WelderexRequestDns.updateWelderexDnsData: every api host at this server; an up-to-date client gets an empty list
        r.on("datacenter.", "localdns.php") { call ->
            val dns = config.getAsJsonObject("dns")
            val list = JsonObject()
            if (call.str("dnsVer") != dns.get("ver").asString) {
                AppServer.HOSTS.filter { it.endsWith(".main-host.example") }.forEach { host ->
                    list.add(host.substringBefore('.'), toJson(mapOf("v4" to listOf(AppServer.address), "host" to dns.get("host").asString)))
                }
            }
            ok("data" to mapOf("ver" to dns.get("ver").asString, "push" to dns.get("host").asString, "host" to dns.get("host").asString, "list" to list))
        }
        // WelderexAppRequestApi.update and NetworkApiRepo.checkUpdate: the switches, and the newest version published for this app type
        r.on("datacenter.", "update.php") { call ->
            val app = config.getAsJsonObject("app").deepCopy()
            releases.filter { it.dtype == call.str("dtype") }.maxByOrNull { it.version }?.let {
                app.addProperty("version", it.version)
                app.addProperty("durl", it.durl)
                app.add("ac", toJson(it.notes))
                it.title?.let { t -> app.addProperty("update_title", t) }
            }
            ok("app" to app)
        }
        // AppDetailActivity's "what's new" page (AppUrls.introUrl, ?f=<app type>): the versions published for that app type
        r.on("about.", "intro") { call ->
            val items = releases.filter { it.dtype == call.query["f"] }.sortedByDescending { it.version }
                .joinToString("") { rel -> "<h2>${rel.version}</h2><ul>" + rel.notes.joinToString("") { "<li>$it</li>" } + "</ul>" }
            bytes("<html><body><h1>What's new</h1>$items</body></html>".toByteArray(), "text/html; charset=UTF-8")
        }
        r.on("datacenter.", "limitlist.php") { _ -> ok("sdata" to config.getAsJsonObject("limits")) }
        // NetworkApiRepo.updateHomeModuleStruct: state 1 when the server holds a newer version of a module the client has
        r.on("cms.", "homestruct.php") { call ->
            val held = config.getAsJsonObject("modules")
            val sent = call.obj("slist") ?: JsonObject()
            val newer = held.keySet().filter { sent.has(it) && held.get(it).asString > sent.get(it).asString }
            json(if (newer.isEmpty()) 0 else 1, "modules" to newer)
        }
        // WelderexAppRequestApi.getWebSocketUri: this server runs no socket service (its frames are hdlib's hidden format),
        // so the app takes its no-address path (AbstractWebSocketClient: onConnectFailed -> onAppReady)
        r.on("hduc.", "get_need_url.php") { _ -> fail(0, "no socket service") }
        // RequestHub.requestGrantVerify: the asked grants this device or signed-in user holds (added by the pay area);
        // sign-in (LoginRepository) asks for none: all it holds
        r.on("grant.", "verify.php") { call ->
            val asked = (call.json.get("grants") as? JsonArray)?.map { it.asString }
            val sdata = JsonObject()
            listOfNotNull(call.cid, call.signedInUid).mapNotNull { ServerState.table("grants")[it] }.forEach { held ->
                (asked ?: held.keySet()).filter { held.has(it) }.forEach { sdata.add(it, held.get(it)) }
            }
            ok("sdata" to sdata)
        }
        // RequestHub.requestRenew: a valid session gets a new token; an unknown or replaced one is signed out (2)
        r.on("passport.", "renew.php") { call ->
            val uid = call.signedInUid
            val account = uid?.let { ServerState.table("accounts")[it] }
            if (account == null) {
                fail(2, "sign in again")
            } else {
                val auth = UUID.randomUUID().toString().replace("-", "")
                account.addProperty("auth", auth)
                ok("uid" to uid, "auth" to auth, "refresh" to SESSION_TTL)
            }
        }
    }
}
