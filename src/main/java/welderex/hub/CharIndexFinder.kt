/*
 * Finds the first of any delimiter character at or after fromIndex and returns its position with a
 * match length of one.
 */
package welderex.hub

private class CharIndexFinder(
    private val delimiters: CharArray,
    private val ignoreCase: Boolean
) : (CharSequence, Int) -> Pair<Int, Int>? {
    override fun invoke(charSequence: CharSequence, fromIndex: Int): Pair<Int, Int>? {
        val index = charSequence.indexOfAny(delimiters, startIndex = fromIndex, ignoreCase = ignoreCase)
        return if (index < 0) {
            null
        } else {
            index to 1
        }
    }
}
