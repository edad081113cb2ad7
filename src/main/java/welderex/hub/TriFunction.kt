/*
 * A single-method interface for three-argument functions, which callers can supply as a lambda
 * through SAM conversion.
 */
package welderex.hub

fun interface TriFunction<P1, P2, P3, R : Any?> : Function<R> {
    fun invoke(p1: P1, p2: P2, p3: P3): R
}
