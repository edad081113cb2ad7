package welderex.hub

/**
 * 整数等差数列：从 first 起按 step 递增（或递减）到不超过 endInclusive 的最后一项 last。
 */
open class IntProgression2(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {
    init {
        require(step != 0) { "Step must be non-zero." }
    }

    val first: Int = start

    /** 数列中最后一项（不一定等于 endInclusive） */
    val last: Int = lastElement(start, endInclusive, step)

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun iterator(): Iterator<Int> = object : IntIterator() {
        private var hasNext = if (step > 0) first <= last else first >= last
        private var next = if (hasNext) first else last

        override fun hasNext(): Boolean = hasNext

        override fun nextInt(): Int {
            val value = next
            if (value == last) {
                if (!hasNext) throw NoSuchElementException()
                hasNext = false
            } else {
                next += step
            }
            return value
        }
    }

    private companion object {
        private fun mod(a: Int, b: Int): Int = ((a % b) + b) % b

        private fun lastElement(start: Int, end: Int, step: Int): Int = when {
            step > 0 -> if (start >= end) end else end - mod(mod(end, step) - mod(start, step), step)
            else -> if (start <= end) end else end + mod(mod(start, -step) - mod(end, -step), -step)
        }
    }
}
