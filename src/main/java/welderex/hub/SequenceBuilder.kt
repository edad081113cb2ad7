package welderex.hub

import kotlin.coroutines.RestrictsSuspension

/**
 * RestrictsSuspension allows only this class's own suspend members and extensions inside the
 * builder lambda.
 */
@RestrictsSuspension
abstract class SequenceBuilder<in T> {
    /** Yields a single value to the iterator. */
    abstract suspend fun yieldValue(value: T)

    /** Yields all values from the `iterator` to the [Iterator]. */
    abstract suspend fun yieldAll(iterator: Iterator<T>)
}
