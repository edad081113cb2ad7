/*
 * Writes the owner's range from start to end to disk and hands any IOException to the owner's
 * failure handler.
 */
package welderex.hub

import java.io.IOException

 class DiskFlushTask(
    s: String,
    private val owner: DiskCache,
    private val start: Int,
    private val end: Int
) : TaskBase(s, true) {

    override fun flushToDisk(): Long {
        try {
            owner.writer.write(start, end, true)
        } catch (t: IOException) {
            owner.handleFailure(t)
        }

        return -1L
    }
}
