/*
 * Wraps another ByteSource and passes read, timeout and close straight through to it. Subclasses
 * may override read or close, but timeout and toString are fixed.
 */
package welderex.hub

import java.io.IOException

abstract class ForwardingSource(@get:JvmName("delegate") val delegate: ByteSource) :
    ByteSource {
    @Throws(IOException::class)
    override fun read(sink: Buffer2, byteCount: Long): Long = delegate.read(sink, byteCount)

    final override fun timeout(): Timeout = delegate.timeout()

    @Throws(IOException::class)
    override fun close() = delegate.close()

    final override fun toString(): String = "${this::class.java.simpleName}($delegate)"
}
