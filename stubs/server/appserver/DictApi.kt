// App-server stand-in (AppServer.kt), dictionary area: online look-ups (api.md §2.3-2.4), answered from the lexicon
// packs the app ships (src/main/assets/ciku, the dictionary stand-in's pack format: ShadowBaseDaoLocalDict.kt).
package appserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap

object DictApi : Area {
    private const val PACKS = "src/main/assets/ciku/oxford_learnerdict"

    /** The .dict pack's entries (uwid → word), in pack order. */
    private val words: List<JsonObject> by lazy {
        JsonParser.parseString(File("$PACKS.dict.adgz").readText()).asJsonObject.entrySet()
            .map { it.value.asJsonObject }.filter { it.has("key") }
    }

    /** The entries of the packs the server offers for download (LexiconPackApi), which the suggestions also know. */
    private val packWords: List<JsonObject> by lazy {
        File(ServerState.dataDir, "files/cdn/ciku").listFiles().orEmpty().sortedBy { it.name }
            .flatMap { JsonParser.parseString(it.readText()).asJsonObject.entrySet().map { e -> e.value.asJsonObject } }
    }

    /** The word page template of the .ui_resources pack (entries "=== <path>" in the text form). */
    private val page: String by lazy {
        File("$PACKS.ui_resources.adgz").readText().split(Regex("(?m)^=== ")).first { it.startsWith("index.html") }.substringAfter('\n')
    }

    /** How often each word's page was asked for (the hot words). */
    private val lookUps = ConcurrentHashMap<String, Int>()

    private fun JsonObject.text(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    private fun uwids(found: List<JsonObject>) = JsonArray().apply { found.forEach { add(it.text("uwid")) } }

    /** The English word around the tap: the letters before it (end of prev) and after it (start of next). */
    private fun tapped(prev: String, next: String) =
        prev.takeLastWhile { it.isLetter() || it == '\'' } + next.takeWhile { it.isLetter() || it == '\'' }

    /** Entries whose headword is the tapped word, and phrases of the text that span the tap point, longest first. */
    private fun atTap(prev: String, next: String): List<JsonObject> {
        val word = tapped(prev, next)
        val text = (prev + next).lowercase()
        return words.filter { w ->
            val key = w.text("key").lowercase()
            key == word.lowercase() || (key.contains(' ') && (maxOf(0, prev.length - key.length)..prev.length).any { text.startsWith(key, it) })
        }.sortedByDescending { it.text("key").length }
    }

    override fun routes(r: Routes) {
        // NetworkRepository.requestWordData {uwid, gtype}: the word page (htmlData, base64) with the entry filled in (the
        // lexicon's or an offered pack's);
        // fetchSuggestion {q} (the suggestion page's paywebsugg.php): the headwords starting with q, the packs' too
        r.on("datacenter.", "centerdict.php") { call ->
            val q = call.str("q")
            if (q != null) {
                val found = (words + packWords).filter { it.text("key").startsWith(q.trim(), ignoreCase = true) }.take(20)
                ok("data" to JsonArray().apply { found.forEach { add(JsonObject().apply { addProperty("uwid", it.text("uwid")); addProperty("word", it.text("word")) }) } })
            } else {
                val word = (words + packWords).firstOrNull { it.text("uwid") == call.str("uwid") }
                if (word == null) fail(0, "no such word")
                else {
                    lookUps.merge(word.text("uwid"), 1, Int::plus)
                    val html = page.replace("'##WORDDATA##'", word.toString())
                    val sdata = JsonObject().apply {
                        addProperty("htmlData", Base64.getEncoder().encodeToString(html.toByteArray()))
                        add("exampleUwid", JsonArray())
                    }
                    ok("sdata" to sdata.toString())
                }
            }
        }
        // BaseJsInterface.popupDict (an English letter tapped): word = the text before the tap, cids = the text after
        r.on("datacenter.", "getchajustatistic.php") { call ->
            ok("data" to JsonObject().apply { add("uwid", uwids(atTap(call.str("word").orEmpty(), call.str("cids").orEmpty()))) })
        }
        // WordSearchViewModel2.getHotWordList: the words looked up most (then the others), with their counts
        r.on("cms.", "cworddict.php") { _ ->
            val list = words.map { it.text("uwid") }.sortedByDescending { lookUps[it] ?: 0 }.take(10)
            ok("countlist" to JsonArray().apply { list.forEach { add(JsonObject().apply { addProperty("uwid", it); addProperty("count", lookUps[it] ?: 0) }) } })
        }
        // the word page's getclickword.php: the entries at the tapped point (prev | next)
        r.on("datacenter.", "clickword.php") { call ->
            ok("data" to JsonObject().apply { add("uwid", uwids(atTap(call.str("prev").orEmpty(), call.str("next").orEmpty()))) })
        }
    }
}
