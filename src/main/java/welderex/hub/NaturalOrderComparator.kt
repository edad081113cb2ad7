/*
 * Sorts in ascending order through compareTo, and reversed returns the shared DescendingComparator
 * object.
 */
package welderex.hub

/**
 * 自然顺序比较器，按照从小到大进行排序
 */
object NaturalOrderComparator : Comparator<Comparable<Any>> {
	override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
		return a.compareTo(b)
	}

	override fun reversed(): Comparator<Comparable<Any>> {
		return DescendingComparator as Comparator<Comparable<Any>>
	}
}
