/*
 * One stack frame that links to its caller frame, so frames form a chain.
 */
package welderex.hub

@SinceKotlin("1.3")
interface StackFrameView {
    val callerFrame: StackFrameView?

    fun getStackTraceElement(): StackTraceElement?
}
