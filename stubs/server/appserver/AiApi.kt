// App-server stand-in (AppServer.kt), input and AI area: the speech-engine token (cms. nls.php) and the AI agents
// (agentify. llm/v2/cms/...), the batch translation (cms. translateBatch.php), the word split (cms. splitWords.php,
// the text's words) and the general translation (cms.
// translateGeneral.php, whose answer names the address the translation is fetched from). The answers are a plain
// stand-in computed from the text sent: a translation (the agent's, the batch's, the general one's) is the text split
// into its words, the grammar points are its distinct words, the analysis numbers its words.
package appserver

import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.util.UUID

object AiApi : Area {
    override fun routes(r: Routes) {
        // WelderexAppRequestApi.initAliyunToken: a token for the speech engine, valid for a day (expireTime in seconds)
        r.on("cms.", "nls.php") { call ->
            if (call.cid == null) fail(-17, "cid is required")
            else ok("token" to mapOf("id" to UUID.randomUUID().toString().replace("-", ""), "expireTime" to System.currentTimeMillis() / 1000 + 86400))
        }
        // TranslationRequestApi.translateInfoBatch {querys[], mc, solr}: each text's translation under its index
        r.on("cms.", "translateBatch.php") { call ->
            val querys = call.json.get("querys")?.takeIf { it.isJsonArray }?.asJsonArray
            when {
                call.cid == null -> fail(-17, "cid is required")
                querys == null -> fail(0, "querys is required")
                else -> ok("translatedList" to querys.mapIndexed { i, q -> mapOf("index" to "$i", "source" to q.asString, "translated" to translation(q.asString)) })
            }
        }
        // TranslationRequestApi.splitWordsToList {text}: the text's words (splitlist)
        r.on("cms.", "splitWords.php") { call ->
            val text = call.str("text")
            when {
                call.cid == null -> fail(-17, "cid is required")
                text.isNullOrBlank() -> fail(0, "text is required")
                else -> ok("splitlist" to words(text).map { mapOf("Word" to it) })
            }
        }
        // WelderexAppRequestApi.translateInfo {prompt}: the address of the text's translation (url), which answers
        // {Code, Data: {Translated}}
        r.on("cms.", "translateGeneral.php") { call ->
            val prompt = call.str("prompt")
            when {
                call.cid == null -> fail(-17, "cid is required")
                prompt.isNullOrBlank() -> fail(0, "prompt is required")
                else -> ok("url" to "https://${call.headers["host"].orEmpty().substringBefore(':')}/translateGeneral/result?text=" + URLEncoder.encode(prompt, "UTF-8"))
            }
        }
        r.on("cms.", "translateGeneral/") { call ->
            json(toJson(mapOf("Code" to "200", "Data" to mapOf("Translated" to translation(call.query["text"].orEmpty())))))
        }
        // RequestHub.requestAgent: {prompt}; a stream answers "haid" blocks of text, the others {state, data}
        for ((agent, answer) in mapOf<String, (List<String>) -> List<String>>(
            "translate" to translate,
            "grammarpoints" to { words -> words.map { it.lowercase() }.distinct() },
            "grammaranalysis" to { words -> words.mapIndexed { i, w -> "${i + 1}. $w\n" } },
            "compose" to { words -> words },
        )) {
            r.on("agentify.", "llm/v2/cms/$agent") { call ->
                agentCall(call) { words -> ok("data" to if (agent == "grammarpoints") answer(words) else answer(words).joinToString("")) }
            }
            r.on("agentify.", "llm/v2/cms/$agent/stream") { call ->
                agentCall(call) { words -> bytes(haidBlocks(if (agent == "grammarpoints") listOf(toJson(mapOf("data" to answer(words))).toString()) else answer(words))) }
            }
        }
    }

    private val translate = { words: List<String> -> words.mapIndexed { i, w -> if (i == 0) w else " / $w" } }

    private fun translation(text: String) = translate(words(text)).joinToString("")

    private fun agentCall(call: Call, answer: (List<String>) -> Reply): Reply {
        val prompt = call.str("prompt")
        return when {
            call.cid == null -> fail(-17, "cid is required")
            prompt.isNullOrBlank() -> fail(0, "prompt is required")
            else -> answer(words(prompt))
        }
    }

    /** The words of a text (letters, digits, apostrophes; CJK characters one by one). */
    fun words(text: String): List<String> = Regex("[\\p{IsHan}]|[\\p{L}\\p{N}']+").findAll(text).map { it.value }.toList()

    /** The stream form: each piece as "haid" + 2-byte big-endian length + its UTF-8 bytes. */
    private fun haidBlocks(pieces: List<String>): ByteArray = ByteArrayOutputStream().apply {
        pieces.forEach { piece ->
            val data = piece.toByteArray()
            write("haid".toByteArray()); write(data.size shr 8); write(data.size and 0xff); write(data)
        }
    }.toByteArray()
}
