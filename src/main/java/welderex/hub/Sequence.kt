package welderex.hub

/**
 * Declaring iterator as an operator lets instances be used directly in for loops.
 */
interface Sequence<out T> {

    operator fun iterator(): Iterator<T>
}
