/*
 * Function object that ignores its argument and always throws, naming the index fixed at
 * construction.
 */
package welderex.hub

class IndexOutOfBoundsThrower(private val index: Int) : (Int) -> Nothing {
    override fun invoke(element: Int): Nothing {
        throw IndexOutOfBoundsException("Sequence doesn't contain element at index $index.")
    }
}
