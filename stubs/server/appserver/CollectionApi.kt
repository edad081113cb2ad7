// App-server stand-in (AppServer.kt), collections area: each signed-in user's folders of words (scb), phrases, sentences
// and wrong words, with their familiarity marks (memo), merged by datacenter. folder.php msync (CollectionRequestApi);
// a folder shared as a QR code link (datacenter. collectmanage.php share) and read back from it (checkUrl).
// A user's data is ServerState.table("collections")[uid]: {<type name>: {<fid>: {name, mtime, deleted, words: {<uwid>:
// "<mtime>|<state>", a removed word "<mtime>|"}}}, memo: {<uwid>: "<mtime>|<level>"}, ver, next (the next folder id)}.
// The answer's sdata holds every folder of the types sent, as the app writes them ({_ver, jj, if_name, <uwid>: ...}); a
// folder the app made offline (negative fid) gets its server fid back under _fid. Shares are ServerState.table("shares").
package appserver

import com.google.gson.JsonObject

object CollectionApi : Area {
    private const val SHARE_URL = "https://datacenter.main-host.example/scb/share/"
    private const val SHARE_DAYS = 7

    /** The collections a user holds here (created empty). */
    fun of(uid: String): JsonObject = ServerState.table("collections").getOrPut(uid) {
        JsonObject().apply { addProperty("ver", 0); addProperty("next", 1000) }
    }

    override fun routes(r: Routes) {
        r.on("datacenter.", "folder.php") { call ->
            val uid = AccountApi.account(call)?.get("uid")?.asString
            when {
                uid == null -> fail(2, "登录已失效，请重新登录")
                call.str("action") != "msync" -> fail(0, "缺少参数")
                else -> synchronized(this) { ok("sdata" to sync(of(uid), call.obj("cdata") ?: JsonObject())) }
            }
        }
        r.on("datacenter.", "collectmanage.php") { call ->
            val uid = AccountApi.account(call)?.get("uid")?.asString
            when {
                uid == null -> fail(2, "登录已失效，请重新登录")
                call.str("action") == "share" -> share(of(uid), call.str("type"), call.str("fid"))
                call.str("action") == "checkUrl" -> check(call.str("url"))
                else -> fail(0, "缺少参数")
            }
        }
    }

    private fun sync(user: JsonObject, cdata: JsonObject): JsonObject {
        val ts = System.currentTimeMillis() / 1000
        val ver = user.get("ver").asInt + 1
        user.addProperty("ver", ver)
        val sdata = JsonObject()
        for ((type, sent) in cdata.entrySet().filter { it.value.isJsonObject }.map { it.key to it.value.asJsonObject }) {
            val folders = user.getAsJsonObject(type) ?: JsonObject().also { user.add(type, it) }
            val answer = JsonObject()
            if (type == "memo") {
                val memo = user.getAsJsonObject("memo_marks") ?: JsonObject().also { user.add("memo_marks", it) }
                sent.getAsJsonObject("50004")?.entrySet()?.filter { it.key.all(Char::isDigit) }?.forEach { (uwid, v) -> newer(memo, uwid, v.asString) }
                answer.add("50004", memo.deepCopy().apply { addProperty("_ver", "$ts|$ver") })
                sdata.add(type, answer)
                continue
            }
            for ((key, d) in sent.entrySet().map { it.key to it.value.asJsonObject }) {
                var fid = key
                if (key.toInt() < 0) {
                    fid = user.get("next").asInt.toString()
                    user.addProperty("next", fid.toInt() + 1)
                    answer.add(key, JsonObject().apply { addProperty("_fid", fid) })
                }
                val folder = folders.getAsJsonObject(fid) ?: JsonObject().also {
                    it.add("words", JsonObject())
                    folders.add(fid, it)
                }
                d.get("if_name")?.asString?.let { name ->
                    if (name.substringBefore('|').toLong() >= (folder.get("mtime")?.asLong ?: 0)) {
                        folder.addProperty("name", name.substringAfter('|'))
                        folder.addProperty("mtime", name.substringBefore('|').toLong())
                    }
                }
                folder.addProperty("deleted", d.get("jj")?.asString?.endsWith("|0") == true)
                val words = folder.getAsJsonObject("words")
                d.entrySet().filter { it.key.all(Char::isDigit) }.forEach { (uwid, v) -> newer(words, uwid, v.asString) }
            }
            for ((fid, folder) in folders.entrySet().map { it.key to it.value.asJsonObject }) {
                if (answer.has(fid)) continue
                val out = JsonObject()
                out.addProperty("_ver", "$ts|$ver")
                val mtime = folder.get("mtime")?.asLong ?: ts
                // the app sends jj as "<mtime>|<0 deleted, 1 kept>" and reads it flag first
                if (folder.get("deleted").asBoolean) {
                    out.addProperty("jj", "0|$mtime")
                } else {
                    out.addProperty("jj", "1|$mtime")
                    folder.get("name")?.let { out.addProperty("if_name", "$mtime|${it.asString}") }
                    folder.getAsJsonObject("words").entrySet().forEach { (uwid, v) ->
                        val s = v.asString
                        out.addProperty(uwid, if (s.endsWith("|") || s.endsWith("|3")) s.substringBefore('|') + "|" else s.substringBefore('|') + "|1")
                    }
                }
                answer.add(fid, out)
            }
            sdata.add(type, answer)
        }
        return sdata
    }

    /** Keeps [value] ("<mtime>|...") under [key] unless what is held there is newer. */
    private fun newer(into: JsonObject, key: String, value: String) {
        val held = into.get(key)?.asString?.substringBefore('|')?.toLongOrNull() ?: 0
        if ((value.substringBefore('|').toLongOrNull() ?: 0) >= held) into.addProperty(key, value)
    }

    /** A link to the folder's words as they are now, valid for SHARE_DAYS days. */
    private fun share(user: JsonObject, type: String?, fid: String?): Reply {
        val folder = type?.let { user.getAsJsonObject(it) }?.getAsJsonObject(fid ?: "")
        if (folder == null || folder.get("deleted").asBoolean) return fail(0, "收藏夹不存在，请先同步")
        val words = folder.getAsJsonObject("words").entrySet().filter { !it.value.asString.endsWith("|") && !it.value.asString.endsWith("|3") }
            .sortedBy { it.value.asString.substringBefore('|').toLong() }.map { it.key }
        val token = java.util.UUID.randomUUID().toString().replace("-", "")
        val end = System.currentTimeMillis() + SHARE_DAYS * 86_400_000L
        ServerState.table("shares")[token] = JsonObject().apply {
            addProperty("type", type)
            addProperty("name", folder.get("name")?.asString)
            add("words", toJson(words))
            addProperty("end", end)
        }
        return ok("qrcode" to SHARE_URL + token, "endDate" to java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date(end)))
    }

    private fun check(url: String?): Reply {
        val share = url?.takeIf { it.startsWith(SHARE_URL) }?.let { ServerState.table("shares")[it.removePrefix(SHARE_URL)] }
        return when {
            share == null -> fail(0, "无效的二维码")
            share.get("end").asLong < System.currentTimeMillis() -> fail(0, "二维码已过期")
            else -> ok("type" to share.get("type").asString, "data" to JsonObject().apply {
                add("words", share.get("words"))
                addProperty("name", share.get("name")?.asString)
            })
        }
    }
}
