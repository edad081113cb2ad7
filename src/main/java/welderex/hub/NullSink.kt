/*
 * Accepts writes by skipping the given bytes in the source buffer; flush and close do nothing.
 */
package welderex.hub

import java.io.EOFException

/**
 * 丢弃所有写入数据的[ByteSink]
 */
class NullSink : ByteSink {

    override fun close() {}

    @Throws(EOFException::class)
    override fun write(source: DataBuffer, byteCount: Long) {
        source.skip(byteCount)
    }

    override fun flush() {}

    override fun timeout() = IoTimeout.NONE
}
