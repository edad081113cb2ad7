/*
 * Steps through Long values from start to last, counting up when step is positive and down
 * otherwise.
 */
package welderex.hub

class LongRangeIterator(start: Long, val last: Long, val step: Long) : LongIterator() {
  private var hasNext = if (step > 0) start <= last else start >= last
  /**
   * On an empty range, next is set to last, so nextLong reaches the last branch and throws.
   */
  private var next = if (hasNext) start else last

  override fun hasNext(): Boolean = hasNext

  override fun nextLong(): Long {
    val value = next
    if (value == last) {
      if (!hasNext) throw NoSuchElementException()
      hasNext = false
    }
    else {
      next += step
    }
    return value
  }
}
