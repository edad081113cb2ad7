/*
 * A ResultCallback that can also be called with one argument, returning T.
 */
package welderex.hub

interface UnaryFunction<P1, T> : ResultCallback<T> {

    operator fun invoke(p1: P1): T
}
