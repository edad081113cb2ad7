/*
 * Wraps a ByteSink and passes write, flush, close and timeout straight to the delegate. Subclasses
 * may override write, flush or close to intercept data, while timeout and toString stay final.
 */
package welderex.hub

import java.io.IOException

/**
 * Forwards calls to a delegate sink.
 */
abstract class ForwardingSink(
    val delegate: ByteSink
) : ByteSink {

    @Throws(IOException::class)
    open override fun write(source: Buffer2, byteCount: Long) {

        delegate.write(source, byteCount)

    }


    @Throws(IOException::class)
    open override fun flush() {
        delegate.flush()
    }

    final override fun timeout(): Timeout {
        return delegate.timeout()
    }

    @Throws(IOException::class)
    open override fun close() {
        delegate.close()
    }

    final override fun toString(): String {
        return javaClass.simpleName + "(" + delegate.toString() + ")"
    }
}
