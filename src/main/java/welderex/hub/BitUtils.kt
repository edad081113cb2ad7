package welderex.hub

import kotlin.math.ceil

/**
 * DataMatrix 编码模式的前瞻判断：从 startPos 起往后看，估算各模式（0 ASCII、1 C40、2 TEXT、
 * 3 X12、4 EDIFACT、5 BASE256）需要的码字数，返回最省的模式。
 */
object BitUtils {
    private const val ASCII = 0
    private const val C40 = 1
    private const val TEXT = 2
    private const val X12 = 3
    private const val EDIFACT = 4
    private const val BASE256 = 5

    @JvmStatic
    fun nextEncodingMode(startPos: Int, currentMode: Int, msg: CharSequence): Int {
        if (startPos >= msg.length) return currentMode
        val charCounts: FloatArray = if (currentMode == ASCII) {
            floatArrayOf(0f, 1f, 1f, 1f, 1f, 1.25f)
        } else {
            floatArrayOf(1f, 2f, 2f, 2f, 2f, 2.25f).also { it[currentMode] = 0f }
        }
        var charsProcessed = 0
        while (true) {
            // 消息到尾：取码字数最少的模式
            if (startPos + charsProcessed == msg.length) {
                val intCharCounts = IntArray(6)
                val mins = ByteArray(6)
                val min = findMinimums(charCounts, intCharCounts, Int.MAX_VALUE, mins)
                val minCount = mins.sum()
                if (intCharCounts[ASCII] == min) return ASCII
                if (minCount == 1) {
                    if (mins[BASE256] > 0) return BASE256
                    if (mins[EDIFACT] > 0) return EDIFACT
                    if (mins[TEXT] > 0) return TEXT
                    if (mins[X12] > 0) return X12
                }
                return C40
            }
            val c = msg[startPos + charsProcessed]
            charsProcessed++

            charCounts[ASCII] = when {
                c in '0'..'9' -> charCounts[ASCII] + 0.5f
                isExtendedAscii(c) -> ceil(charCounts[ASCII]) + 2f
                else -> ceil(charCounts[ASCII]) + 1f
            }
            charCounts[C40] += when {
                isNativeC40(c) -> 2f / 3f
                isExtendedAscii(c) -> 8f / 3f
                else -> 4f / 3f
            }
            charCounts[TEXT] += when {
                isNativeText(c) -> 2f / 3f
                isExtendedAscii(c) -> 8f / 3f
                else -> 4f / 3f
            }
            charCounts[X12] += when {
                isNativeX12(c) -> 2f / 3f
                isExtendedAscii(c) -> 13f / 3f
                else -> 10f / 3f
            }
            charCounts[EDIFACT] += when {
                c in ' '..'^' -> 3f / 4f
                isExtendedAscii(c) -> 17f / 4f
                else -> 13f / 4f
            }
            charCounts[BASE256] += 1f

            if (charsProcessed >= 4) {
                val intCharCounts = IntArray(6)
                val mins = ByteArray(6)
                findMinimums(charCounts, intCharCounts, Int.MAX_VALUE, mins)
                val minCount = mins.sum()
                if (intCharCounts[ASCII] < intCharCounts[BASE256] && intCharCounts[ASCII] < intCharCounts[C40] &&
                    intCharCounts[ASCII] < intCharCounts[TEXT] && intCharCounts[ASCII] < intCharCounts[X12] &&
                    intCharCounts[ASCII] < intCharCounts[EDIFACT]
                ) return ASCII
                if (intCharCounts[BASE256] < intCharCounts[ASCII] ||
                    mins[C40] + mins[TEXT] + mins[X12] + mins[EDIFACT] == 0
                ) return BASE256
                if (minCount == 1 && mins[EDIFACT] > 0) return EDIFACT
                if (minCount == 1 && mins[TEXT] > 0) return TEXT
                if (minCount == 1 && mins[X12] > 0) return X12
                if (intCharCounts[C40] + 1 < intCharCounts[ASCII] && intCharCounts[C40] + 1 < intCharCounts[BASE256] &&
                    intCharCounts[C40] + 1 < intCharCounts[EDIFACT] && intCharCounts[C40] + 1 < intCharCounts[TEXT]
                ) {
                    if (intCharCounts[C40] < intCharCounts[X12]) return C40
                    if (intCharCounts[C40] == intCharCounts[X12]) {
                        // C40 与 X12 一样多时，往后遇到 X12 结束符才用 X12
                        var p = startPos + charsProcessed + 1
                        while (p < msg.length) {
                            val tc = msg[p]
                            if (tc == '\r' || tc == '*' || tc == '>') return X12
                            if (!isNativeX12(tc)) break
                            p++
                        }
                        return C40
                    }
                }
            }
        }
    }

    private fun findMinimums(charCounts: FloatArray, intCharCounts: IntArray, start: Int, mins: ByteArray): Int {
        var min = start
        for (i in 0 until 6) {
            val current = ceil(charCounts[i]).toInt()
            intCharCounts[i] = current
            if (min > current) {
                min = current
                mins.fill(0)
            }
            if (min == current) mins[i] = (mins[i] + 1).toByte()
        }
        return min
    }


    private fun isExtendedAscii(c: Char) = c.code in 128..255

    private fun isNativeC40(c: Char) = c == ' ' || c in '0'..'9' || c in 'A'..'Z'

    private fun isNativeText(c: Char) = c == ' ' || c in '0'..'9' || c in 'a'..'z'

    private fun isNativeX12(c: Char) = c == '\r' || c == '*' || c == '>' || isNativeC40(c)
}

/** 同 BitUtils.nextEncodingMode（C40/TEXT 编码器按 zxing 的名字调用） */
object CodecUtils {
    @JvmStatic
    fun lookAheadTest(startPos: Int, currentMode: Int, msg: CharSequence): Int =
        BitUtils.nextEncodingMode(startPos, currentMode, msg)
}
