package welderex.hub

open class LongProgression(val start: Long, endInclusive: Long) : Iterable<Long> {

    // Last element aligned to the step of 1 when the range is not empty
    val end: Long = if (start < endInclusive) {
        // Any remainder modulo 1 is 0, so difference is 0 and end equals endInclusive. For
        // example, start 3 and endInclusive 7 give end 7.
        val endMod = (endInclusive % 1L).let { if (it < 0L) it + 1L else it }
        val startMod = (start % 1L).let { if (it < 0L) it + 1L else it }
        val difference = ((endMod - startMod) % 1L).let { if (it < 0L) it + 1L else it }
        endInclusive - difference
    } else {
        // A range where start is not below endInclusive keeps endInclusive unchanged.
        endInclusive
    }

    val step: Long = 1L

    override fun iterator(): Iterator<Long> = LongRangeIterator(start, end, step)
}
