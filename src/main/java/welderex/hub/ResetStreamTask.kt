/*
 * Cancels one pushed stream in the background by writing a reset with the CANCEL code, then
 * removes its pending push request while holding the connection's lock; if the write throws
 * IOException, the entry stays.
 */
package welderex.hub

import java.io.IOException

/**
 * 发起重置流事件生成任务
 */
class ResetStreamTask(
    name: String,
    private val connection: StreamConnection,
    private val streamId: Int,
    private val requestHeaders: List<*>,
) : BackgroundTask(name, true) {
    override fun execute(): Long {
        connection.pushObserver.javaClass
        // Cancel the pushed stream and forget its pending request
        try {
            connection.writer.resetStream(
                streamId,
                StreamErrorCode.CANCEL,
            )
            synchronized(connection) {
                connection.pushRequests.remove(streamId)
            }
        } catch (e: IOException) {
        }
        return -1L
    }
}
