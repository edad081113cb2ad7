// App-server stand-in (AppServer.kt), speech area: pronunciation scoring (asr. api/ase_en, api/ase_cn) of the
// recording SpeechEvaluator sends (16 kHz mono 16-bit PCM, passed through by the hdlib stand-in). The scoring service
// is outside code: this plain stand-in scores how much of the take is voiced, the share of its 10 ms frames that are
// louder than quiet room noise, 0 to 100. Text to speech: cms. getazureAudiotoken.php gives a signed-in user the
// synthesis request the app then posts itself (audioconfig: url, headers with a token, SSML body); the synthesis
// service is outside code: this plain stand-in (tts. cognitiveservices/v1) voices each word of the text as a tone of
// 0.3 s, a WAV file (16 kHz mono 16-bit).
package appserver

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object SpeechApi : Area {
    private val ttsTokens = ConcurrentHashMap.newKeySet<String>()

    override fun routes(r: Routes) {
        r.on("cms.", "getazureAudiotoken.php") { call ->
            val text = call.str("prompt")?.replace("&", "&amp;")?.replace("<", "&lt;")?.replace(">", "&gt;")
            when {
                call.signedInUid == null -> fail(0, "sign in to hear the text")
                text.isNullOrBlank() -> fail(0, "no text")
                else -> {
                    val token = UUID.randomUUID().toString().also { ttsTokens += it }
                    val headers = mapOf("Authorization" to "Bearer $token", "Content-Type" to "application/ssml+xml", "X-Microsoft-OutputFormat" to "riff-16khz-16bit-mono-pcm")
                    val ssml = "<speak version='1.0' xml:lang='${call.str("language") ?: "en-US"}'><voice>$text</voice></speak>"
                    ok("audioconfig" to mapOf("url" to "https://tts.${call.headers["host"].orEmpty().substringAfter('.')}/cognitiveservices/v1", "header" to headers, "data" to ssml))
                }
            }
        }
        r.on("tts.", "cognitiveservices/v1") { call ->
            if (!ttsTokens.remove(call.headers["authorization"].orEmpty().removePrefix("Bearer "))) return@on bytes(byteArrayOf(), status = 401)
            val words = String(call.body).replace(Regex("<[^>]*>"), " ").split(Regex("\\s+")).filter { it.isNotBlank() }
            val samples = words.size * 4800
            val wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
            wav.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
                .putInt(16000).putInt(32000).putShort(2).putShort(16).put("data".toByteArray()).putInt(samples * 2)
            for (i in 0 until samples) wav.putShort((if (i % 4800 < 4000) 8000 * Math.sin(i * 2 * Math.PI * 440 / 16000) else 0.0).toInt().toShort())
            bytes(wav.array(), "audio/wav")
        }
        for (mode in listOf("ase_en", "ase_cn")) r.on("asr.", "api/$mode") { call ->
            val frames = call.body.size / 320
            val voiced = (0 until frames).count { f ->
                val rms = Math.sqrt((0 until 160).sumOf { i ->
                    val s = (call.body[f * 320 + 2 * i].toInt() and 0xff) or (call.body[f * 320 + 2 * i + 1].toInt() shl 8)
                    s.toDouble() * s
                } / 160)
                rms > 500
            }
            val score = if (frames == 0) 0 else voiced * 100 / frames
            bytes("""{"score":$score}""".toByteArray())
        }
    }
}
