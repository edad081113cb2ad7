/*
 * Exposes a FloatArray as an Iterable<Float>, and each iterator() call builds a fresh
 * FloatArrayIterator.
 */
package welderex.hub

class FloatArrayIterable(private val values: FloatArray) : Iterable<Float> {
    override fun iterator(): Iterator<Float> = FloatArrayIterator(values)
}
