/*
 * A closed integer range with step 1 on IntProgression2, taking its bounds from first and last.
 */
package welderex.hub

class IntRange2(start: Int, endInclusive: Int) : IntProgression2(start, endInclusive, 1), ClosedRangeBounds<Int> {
	override val start: Int
		get() = first

	override val endInclusive: Int
		get() = last

	override fun contains(value: Int): Boolean {
		return start <= value && value <= endInclusive
	}

	override fun equals(other: Any?): Boolean {
		if (other is IntRange2) {
			// Any two empty ranges compare equal, whatever their bounds.
			return isEmpty() && other.isEmpty() || start == other.start && endInclusive == other.endInclusive
		}
		return false
	}

	override fun hashCode(): Int {
		// Every empty range hashes to -1; start 2 and endInclusive 5 hash to 31*2+5 = 67.
		return if (isEmpty()) -1 else 31 * start + endInclusive
	}

	override fun isEmpty(): Boolean {
		return start > endInclusive
	}

	override fun toString(): String {
		return "$start..$endInclusive"
	}

	companion object {
		val EMPTY = IntRange2(1, 0)
	}
}
