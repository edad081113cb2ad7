/*
 * Adapts a DoubleArray to Iterable<Double>, boxing each element as the iterator reads it.
 */
package welderex.hub

internal class DoubleArrayIterable(private val array: DoubleArray) : Iterable<Double> {
    override fun iterator(): Iterator<Double> {
        return array.iterator()
    }
}
