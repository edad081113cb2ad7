// App-server stand-in (AppServer.kt), speech area: pronunciation scoring (asr. api/ase_en, api/ase_cn) of the
// recording SpeechEvaluator sends (16 kHz mono 16-bit PCM, passed through by the hdlib stand-in). The scoring service
// is outside code: this plain stand-in scores how much of the take is voiced, the share of its 10 ms frames that are
// louder than quiet room noise, 0 to 100.
package appserver

object SpeechApi : Area {
    override fun routes(r: Routes) {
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
