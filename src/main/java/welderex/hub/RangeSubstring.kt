/*
 * Function object returning the wrapped sequence's substring for an inclusive range.
 */
package welderex.hub

class RangeSubstring(val sequence: CharSequence) : (IntRange) -> CharSequence {
  override fun invoke(range: IntRange) = sequence.substring(range)
}
