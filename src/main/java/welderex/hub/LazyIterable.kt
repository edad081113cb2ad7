package welderex.hub

/**
 * An [Iterable] that wraps a freshly supplied iterator in [i32] on every call to [iterator].
 */
class LazyIterable<out T>(@JvmField val iteratorSupplier: () -> Iterator<T>) : Iterable<g32<T>> {
    /**
     * The supplier runs again on every call, so the iterable can be walked repeatedly if it
     * returns a fresh iterator.
     */
    override fun iterator(): Iterator<g32<T>> = i32(iteratorSupplier())
}
