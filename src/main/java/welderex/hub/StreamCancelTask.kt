/*
 * Under the connection's lock, removes streamId from connection.B and then returns -1L.
 */
package welderex.hub

class StreamCancelTask(
  name: String,
  private val connection: zx1,
  private val streamId: Int,
  private val errorCode: x81
) : p14(name, true) {
  override fun a(): Long {
    synchronized(connection) {
      connection.B.remove(streamId)
    }
    return -1L
  }
}
