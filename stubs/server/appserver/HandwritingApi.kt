// App-server stand-in (AppServer.kt), handwriting area: cms. hcr.php recognises the strokes the handwriting board
// sends (AppHandWritingBoardView, Chinese mode: every point as "<x>a<y>a", with no mark between strokes) and answers
// the candidates in `chars` (AppHcrRequestData). The recogniser is Debian's zinnia (libzinnia0) with the tegaki
// simplified-Chinese model (tegaki-zinnia-simplified-chinese), called through JNA; a stroke ends where the pen jumps.
package appserver

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

object HandwritingApi : Area {
    override fun routes(r: Routes) {
        r.on("cms.", "hcr.php") { call ->
            val numbers = call.str("strokes").orEmpty().split('a').mapNotNull { it.trim().toIntOrNull() }
            val points = (0 until numbers.size / 2).map { numbers[2 * it] to numbers[2 * it + 1] }
            when {
                call.cid == null -> fail(-17, "cid is required")
                points.isEmpty() -> fail(0, "no strokes")
                else -> ok("chars" to Zinnia.classify(strokes(points)))
            }
        }
    }

    /** Splits the points into strokes: a step longer than three usual steps and a tenth of the drawing lifts the pen. */
    private fun strokes(points: List<Pair<Int, Int>>): List<List<Pair<Int, Int>>> {
        val steps = points.zipWithNext { a, b -> Math.hypot((b.first - a.first).toDouble(), (b.second - a.second).toDouble()) }
        val usual = steps.sorted().getOrElse(steps.size / 2) { 0.0 }
        val extent = maxOf(points.maxOf { it.first } - points.minOf { it.first }, points.maxOf { it.second } - points.minOf { it.second })
        val strokes = mutableListOf(mutableListOf(points[0]))
        steps.forEachIndexed { i, step ->
            if (step > 3 * usual && step > extent / 10.0) strokes += mutableListOf<Pair<Int, Int>>()
            strokes.last() += points[i + 1]
        }
        return strokes
    }

    /** zinnia's C API (zinnia.h); size_t as a 64-bit long. */
    @Suppress("FunctionName")
    interface ZinniaLib : Library {
        fun zinnia_recognizer_new(): Pointer
        fun zinnia_recognizer_open(recognizer: Pointer, model: String): Int
        fun zinnia_character_new(): Pointer
        fun zinnia_character_set_width(character: Pointer, width: Long)
        fun zinnia_character_set_height(character: Pointer, height: Long)
        fun zinnia_character_add(character: Pointer, id: Long, x: Int, y: Int): Int
        fun zinnia_character_destroy(character: Pointer)
        fun zinnia_recognizer_classify(recognizer: Pointer, character: Pointer, nbest: Long): Pointer?
        fun zinnia_result_size(result: Pointer): Long
        fun zinnia_result_value(result: Pointer, i: Long): String
        fun zinnia_result_destroy(result: Pointer)
    }

    private object Zinnia {
        private val lib: ZinniaLib = Native.load("libzinnia.so.0", ZinniaLib::class.java, mapOf(Library.OPTION_STRING_ENCODING to "UTF-8"))
        private val recognizer = lib.zinnia_recognizer_new().also {
            check(lib.zinnia_recognizer_open(it, "/usr/share/tegaki/models/zinnia/handwriting-zh_CN.model") == 1) { "zinnia: no model" }
        }

        /** The ten best characters for [strokes], drawn in a square around them with a margin. */
        @Synchronized
        fun classify(strokes: List<List<Pair<Int, Int>>>): List<String> {
            val all = strokes.flatten()
            val left = all.minOf { it.first }
            val top = all.minOf { it.second }
            val side = maxOf(all.maxOf { it.first } - left, all.maxOf { it.second } - top, 1)
            val margin = side / 8
            val dx = margin + (side - (all.maxOf { it.first } - left)) / 2 - left
            val dy = margin + (side - (all.maxOf { it.second } - top)) / 2 - top
            val character = lib.zinnia_character_new()
            try {
                lib.zinnia_character_set_width(character, (side + 2 * margin).toLong())
                lib.zinnia_character_set_height(character, (side + 2 * margin).toLong())
                strokes.forEachIndexed { id, stroke -> stroke.forEach { (x, y) -> lib.zinnia_character_add(character, id.toLong(), x + dx, y + dy) } }
                val result = lib.zinnia_recognizer_classify(recognizer, character, 10) ?: return emptyList()
                try {
                    return (0 until lib.zinnia_result_size(result)).map { lib.zinnia_result_value(result, it) }
                } finally {
                    lib.zinnia_result_destroy(result)
                }
            } finally {
                lib.zinnia_character_destroy(character)
            }
        }
    }
}
