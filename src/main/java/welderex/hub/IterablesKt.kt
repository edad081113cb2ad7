/*
 * Helpers for iterables: a size hint, and flattening inner iterables into one list in order.
 */
package welderex.hub

/**
 * Non-collections report 10, used as a guess rather than a real count.
 */
@PublishedApi
internal fun Iterable<Any?>.sizeOrDefault(): Int = if (this is Collection<*>) size else 10

fun <T> Iterable<Iterable<T>>.flattenIterables(): ArrayList<T> {
    val result = ArrayList<T>()
    for (element in this) {
        result.addAll(element)
    }

    return result
}
