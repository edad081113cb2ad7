/*
 * Single-method callback run on dismissal; usable as a lambda.
 */
package welderex.hub

fun interface Dismissable {
    fun onDismiss()
}
