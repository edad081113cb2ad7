/*
 * Wraps an Iterable as a no-argument function that returns the iterable's iterator() result on
 * every call.
 */
package welderex.hub

/**
 * 简单的Supplier实现，用于iterator()方法
 */
class IterableIteratorSupplier<out T>(
    private val iterable: Iterable<T>
) : Function0<Iterator<T>> {
    override fun invoke(): Iterator<T> {
        return iterable.iterator()
    }
}
