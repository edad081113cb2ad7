package welderex.hub

/**
 * A range whose [contains] and [isEmpty] checks are based on [lessThanOrEquals].
 */
@SinceKotlin("1.1")
internal interface ComparableRange<T: Comparable<T>>: ClosedRangeBounds<T> {

    public fun lessThanOrEquals(a: T, b: T): Boolean

    /**
     * Both ends are checked with lessThanOrEquals, so both bounds are inclusive.
     */
    override fun contains(value: T): Boolean = lessThanOrEquals(start, value) && lessThanOrEquals(value, endInclusive)

    override fun isEmpty(): Boolean = !lessThanOrEquals(start, endInclusive)

}
