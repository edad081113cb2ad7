// App-server stand-in (AppServer.kt), home area: promotions and notices (pay. notice.php) from the list the server
// holds, seeded from stubs/server/notices.json, and a notice's page data (pay. personal_data.php).
package appserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.LocalDate
import java.util.concurrent.CopyOnWriteArrayList

object HomeApi : Area {
    /** The promotions and notices the server publishes (AppPromotionInfo json: nid, type, banner_img, push_click, data, condition). */
    val notices: MutableList<JsonObject> by lazy {
        CopyOnWriteArrayList(JsonParser.parseString(File(ServerState.dataDir, "notices.json").readText()).asJsonArray.map { it.asJsonObject })
    }

    /** Still running today: no end date, or one not before today. */
    private fun current(notice: JsonObject): Boolean =
        notice.getAsJsonObject("condition")?.get("date_to")?.asString?.takeIf { it.isNotEmpty() }
            ?.let { !LocalDate.parse(it).isBefore(LocalDate.now()) } ?: true

    override fun routes(r: Routes) {
        // PromotionCache.requestPromotions: the current notices, saved by the app and shown by type (home, side menu, dialogs)
        r.on("pay.", "notice.php") { _ -> ok("notices" to notices.filter(::current)) }
        // PromotionPageLoader / AppPromotionPageActivity: the data of the page a notice opens ("notice_data")
        r.on("pay.", "personal_data.php") { call ->
            val notice = notices.firstOrNull { it.get("nid")?.asString == call.str("nid") }
            when {
                call.str("action") != "notice_data" -> fail(0, "no such data")
                notice == null || !current(notice) -> fail(0, "notice not found")
                else -> ok("client_data" to notice)
            }
        }
    }
}
