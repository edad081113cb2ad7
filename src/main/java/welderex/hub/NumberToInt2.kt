/*
 * Casts the argument to Number and truncates it to Int; null or a non-number throws.
 */
package welderex.hub

object NumberToInt2 : (Any?) -> Int {
    override fun invoke(it: Any?): Int = (it as Number).toInt()
}
