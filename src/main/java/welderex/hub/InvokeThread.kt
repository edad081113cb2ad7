/*
 * Thread subclass whose run executes the given block, on the new thread once started.
 */
package welderex.hub

class InvokeThread(val block: () -> Unit) : Thread() {
    override fun run() {
        block()
    }
}
