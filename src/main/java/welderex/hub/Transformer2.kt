package welderex.hub

/**
 * Converts a [T] value into a [V], or returns null when there is no result.
 */
interface Transformer2<T, V> {
    fun transform(
        resource: T,
        options: RequestOptions
    ): V?
}
