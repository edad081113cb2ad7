/*
 * Single-method callback asking its receiver to refresh; usable as a lambda.
 */
package welderex.hub

fun interface Refreshable2 {
    fun refresh()
}
