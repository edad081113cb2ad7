package welderex.hub

import java.io.IOException
import java.net.SocketTimeoutException

/** Sends a ping frame if the connection is currently open. */
class PingTask(
  name: String,
  @JvmField val socket: WebSocketConnection,
  @JvmField val intervalNanos: Long
) : TaskBase(name, true) {
  /**
   * Always returns intervalNanos, so the task stays scheduled even after the socket is closed or
   * failed.
   */
  override fun runOnce(): Long {
    var failedPing: Int
    var outgoingPing: FrameWriter

    synchronized(socket) {
      if (socket.closed) {
        return intervalNanos // If we've already closed, no-op, but don't cancel.
      }
      outgoingPing = socket.writer ?: // If we've already failed, no-op, but don't cancel.
        return intervalNanos

      // awaitingPong still set means the previous ping got no pong. -1 marks a healthy state.
      failedPing = if (socket.awaitingPong) socket.pingCount else -1

      socket.pingCount++
      socket.awaitingPong = true
    }

    // Failing the socket and writing the frame both happen outside the lock on socket.
    if (failedPing != -1) {
      // Failed to receive a pong in the last interval.
      socket.failWebSocket(
        SocketTimeoutException(
          "sent ping but didn't receive pong within ${socket.pingIntervalMillis}ms (after ${failedPing - 1} successful ping/pongs)"
        ),
        null
      )
    } else {
      try {
        // Opcode 9: ping control frame with an empty payload.
        outgoingPing.writeControlFrame(9, ByteString3.EMPTY)
      } catch (e: IOException) {
        socket.failWebSocket(e, null)
      }
    }
    return intervalNanos
  }
}
