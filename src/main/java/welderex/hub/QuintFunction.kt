/*
 * A five-argument function type that is also a ResultCallback for the same result type R.
 */
package welderex.hub

interface QuintFunction<P1, P2, P3, P4, P5, R> : ResultCallback<R> {
    fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5): R
}
