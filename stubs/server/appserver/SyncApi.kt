// App-server stand-in (AppServer.kt), sync area: the app's logs (log. clientlog.php, kept per client id) and a
// signed-in user's study data: datacenter. mixsync.php uploads tagged rows ("ts|value" per key, newest ts kept),
// datacenter. user.php reads them back (user_tag_learningduration, user_tag_training), both from `userTags`.
package appserver

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

object SyncApi : Area {
    /** uid -> tag -> {key: "ts|value", _ver: "ts|n"}. */
    val userTags = ConcurrentHashMap<String, JsonObject>()

    private fun tags(uid: String): JsonObject = userTags.getOrPut(uid) { JsonObject() }

    private fun ts(value: String?) = value?.substringBefore('|')?.toLongOrNull() ?: 0L

    override fun routes(r: Routes) {
        // RequestHub.uploadClientLog: the log text starts "Mcid:<cid>\ttsb:<time>"
        r.on("log.", "clientlog.php") { call ->
            val text = String(call.body, Charsets.UTF_8)
            val cid = text.substringAfter("Mcid:", "").substringBefore('\t').trim()
            if (cid.isEmpty()) fail(0, "no client id") else {
                ServerState.log("clientlog").add(JsonObject().apply { addProperty("cid", cid); addProperty("text", text) })
                ok()
            }
        }
        // NetworkApiRepo.syncUserTypes: each tag's rows merge into what the server holds, a row's newer ts wins
        r.on("datacenter.", "mixsync.php") { call ->
            val uid = call.signedInUid
            if (uid == null) fail(0, "sign in first") else synchronized(userTags) {
                val held = tags(uid)
                call.obj("cdata")?.entrySet()?.forEach { (tag, rows) ->
                    val into = held.getAsJsonObject(tag) ?: JsonObject().also { held.add(tag, it) }
                    rows.asJsonObject.entrySet().filter { it.key != "_ver" }.forEach { (key, v) ->
                        if (ts(v.asString) >= ts(into.get(key)?.asString)) into.add(key, v)
                    }
                    val n = (into.get("_ver")?.asString?.substringAfter('|')?.toIntOrNull() ?: 0) + 1
                    into.addProperty("_ver", "${System.currentTimeMillis() / 1000}|$n")
                }
                ok("sdata" to held)
            }
        }
        // RequestHub.appDataSync: the learning time and training the server holds for the signed-in user
        r.on("datacenter.", "user.php") { call ->
            val uid = call.signedInUid
            if (uid == null) fail(0, "sign in first") else {
                val held = tags(uid)
                ok("sdata" to JsonObject().apply {
                    listOf("user_tag_learningduration", "user_tag_training").forEach { add(it, held.getAsJsonObject(it) ?: JsonObject()) }
                })
            }
        }
    }
}
