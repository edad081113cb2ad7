/*
 * Wraps another stream and passes every read, skip and close straight to it. available() reports a
 * large fixed count until some read returns end of stream, and 0 after that.
 */
package welderex.hub

import java.io.InputStream

class EofInputStream(val source: InputStream): InputStream() {

    /**
     * Starts at 1 GiB (1073741824, within Int range). The first read that returns -1 sets it to 0,
     * and nothing sets it back; skip leaves it unchanged.
     */
    var remaining = 1 * 1024 * 1024 * 1024

    override fun available(): Int {
        return remaining
    }

    override fun close() {
        source.close()
    }

    override fun read(): Int {
        val read = source.read()
        if (read == -1) {
            remaining = 0
        }
        return read
    }

    override fun read(buffer: ByteArray): Int {
        val read = source.read(buffer)
        if (read == -1) {
            remaining = 0
        }
        return read
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        val read = source.read(buffer, offset, length)
        if (read == -1) {
            remaining = 0
        }
        return read
    }

    override fun skip(n: Long): Long {
        return source.skip(n)
    }
}
