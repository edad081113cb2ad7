/*
 * Extends ResultCallback with a read-only arity count that every implementer must supply.
 */
package welderex.hub

interface ArityFunction<R> : ResultCallback<R> {
    val arity: Int
}
