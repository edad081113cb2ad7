/*
 * Draws random Int and Long values from inclusive ranges using the half-open nextInt and nextLong,
 * and rejects empty ranges.
 */
package welderex.hub

fun emptyRangeMessage(from: Number, until: Number): String =
    "Random range is empty: [${from}, ${until})."
fun RandomSource.Default.nextIntInRange(range: IntRange2): Int {
    if (range.isEmpty())
        throw IllegalArgumentException("Cannot get random in empty range: $range")
    return when {
        // The exclusive bound last + 1 overflows at MAX_VALUE, so the draw is shifted down by one:
        // 5..Int.MAX_VALUE draws from [4, MAX_VALUE) and adds 1. The full range uses plain
        // nextInt.
        range.last < Int.MAX_VALUE -> nextInt(range.first, range.last + 1)
        range.first > Int.MIN_VALUE -> nextInt(range.first - 1, range.last) + 1
        else -> nextInt()
    }
}

fun RandomSource.Default.nextLongInRange(range: LongRange2): Long {
    if (range.isEmpty())
        throw IllegalArgumentException("Cannot get random in empty range: $range")
    return when {
        // Same overflow handling as nextIntInRange, for Long bounds.
        range.last < Long.MAX_VALUE -> nextLong(range.first, range.last + 1)
        range.first > Long.MIN_VALUE -> nextLong(range.first - 1, range.last) + 1
        else -> nextLong()
    }
}
