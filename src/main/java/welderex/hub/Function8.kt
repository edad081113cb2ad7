/*
 * Function type taking eight arguments and returning R, callable with invoke syntax.
 */
package welderex.hub

internal interface Function8<A, B, C, D, E, F, G, H, R> : Function<R> {
    operator fun invoke(a: A, b: B, c: C, d: D, e: E, f: F, g: G, h: H): R
}
