// App-server stand-in (AppServer.kt), help area: feedback messages and the support staff's replies (uc. feedback.php,
// also the account-cancellation request, which the app sends as a message), and the policy, help and about pages the
// app opens (about. privacy, terms, help, app/<app type>/), the server's own pages in stubs/server/files/about/.
// Messages are ServerState.table("feedback")[owner] (owner: the signed-in uid, else the device's cid), {<time in
// seconds>: "c:<text>" from the user | "s:<text>" from the staff}; the staff answer through reply(). The keys each device
// sent are ServerState.table("feedback_sent")["<owner>/<cid>"].
package appserver

import com.google.gson.JsonObject
import java.io.File

object FeedbackApi : Area {
    /** The messages of a user (uid) or signed-out device (cid), by time. */
    fun messages(owner: String): JsonObject = ServerState.table("feedback").getOrPut(owner) { JsonObject() }

    /** The support staff answer [owner]. */
    fun reply(owner: String, text: String) = add(owner, "s:$text")

    override fun routes(r: Routes) {
        // WelderexAppRequestApi.feedback: a message (if any) is kept; the answer holds the messages after `time`, but those this
        // device (cid) sent: the app files its own copy of each, so a sync whose `time` lies under that copy (the clock stepped,
        // or the page read it before the copy was filed) would list the message twice
        r.on("uc.", "feedback.php") { call ->
            val owner = AccountApi.account(call)?.get("uid")?.asString ?: call.cid ?: return@on fail(0, "缺少参数")
            val mine = ServerState.table("feedback_sent").getOrPut("$owner/${call.cid}") { JsonObject() }
            // the user's message is filed at the second its request was signed with (ts, the app's server clock), by which
            // the app files its own copy (servertime / 1000) and asks for what came after it
            call.str("message")?.takeIf { it.isNotEmpty() }?.let { add(owner, "c:$it", call.ts, mine) }
            val since = call.str("time")?.toLongOrNull() ?: 0
            ok("messages" to synchronized(this) { messages(owner).entrySet().filter { it.key.toLong() > since && !mine.has(it.key) }.associate { it.key to it.value.asString } })
        }
        listOf("privacy", "terms", "help", "app/17204/").forEach { page ->
            r.on("about.", page) { _ ->
                val name = page.substringBefore('/').let { if (it == "app") "about" else it }
                bytes(File(ServerState.dataDir, "files/about/$name.html").readBytes(), "text/html; charset=UTF-8")
            }
        }
    }

    /** Adds a message at [at], else the current second (or just after the last one), at the next free second, noted in [from] (the sender's keys); returns its time key. */
    @Synchronized
    private fun add(owner: String, value: String, at: Long? = null, from: JsonObject? = null): String {
        val all = messages(owner)
        val last = all.keySet().maxOfOrNull { it.toLong() } ?: 0
        var key = at ?: maxOf(System.currentTimeMillis() / 1000, last + 1)
        while (all.has(key.toString())) key++
        from?.addProperty(key.toString(), true)
        all.addProperty(key.toString(), value)
        return key.toString()
    }
}
