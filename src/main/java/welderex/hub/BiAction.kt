/*
 * Declares a two-argument callable that is also a ResultCallback of the same result type.
 */
package welderex.hub

/**
 * 带有2个参数的接口约定
 */
interface BiAction<in P1, in P2, R> : ResultCallback<R> {
    operator fun invoke(arg1: P1, arg2: P2): R
}
