/*
 * Throws away a pushed stream. It skips byteCount bytes from source, sends a CANCEL reset for
 * streamId, then removes the stream from connection.streams while holding the connection's lock.
 */
package welderex.hub

import java.io.IOException

internal class StreamDiscardTask(name: String, private val connection: DiskCache, private val streamId: Int, private val source: Buffer2, private val byteCount: Int, inFinished: Boolean) :
    TaskBase(name, true) {
    override fun execute(): Long {
        // Pushed data is always refused: drop it and cancel the stream.
        try {
            source.skip(byteCount.toLong())
            connection.writer.rstStream(
                streamId,
                ErrorCode.CANCEL
            )
            synchronized(connection) { connection.streams.remove(streamId) }
        } catch (e: IOException) {
        }
        return -1L
    }
}
