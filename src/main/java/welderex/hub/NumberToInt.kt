/*
 * Casts its argument to Number and truncates it to Int; null or any non-Number input throws.
 */
package welderex.hub

object NumberToInt : (Any?) -> Int {
    override fun invoke(n: Any?): Int = (n as Number).toInt()
}
