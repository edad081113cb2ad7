/*
 * Bridges java.util.AbstractCollection to MutableCollection; subclasses must supply add and size.
 */
package welderex.hub

@SinceKotlin("1.1")
abstract class AbstractSizedCollection<E> : java.util.AbstractCollection<E>(), MutableCollection<E> {
    abstract override fun add(element: E): Boolean

    abstract override val size: Int
}
