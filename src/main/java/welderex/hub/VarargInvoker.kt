package welderex.hub

/**
 * A function that receives its arguments as one vararg array.
 */
@SinceKotlin("1.3")
interface VarargInvoker<R> : ResultCallback<R>, ArityFunction<R> {
    /**
     * All arguments arrive in one array, whatever their number or types.
     */
    operator fun invoke(vararg a: Any): R
}
