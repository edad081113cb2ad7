/*
 * Wraps a source and sink; closing calls the releaser with true, true and null.
 */
package welderex.hub

internal class ClosableTaskHandle(
    source: k20,
    sink: j20,
    private val releaser: wa1
) : ga3.c(
    source,
    sink
) {
    override fun close() {
        releaser.a(
            true,
            true,
            null
        )
    }
}
