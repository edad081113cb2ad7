/*
 * Buffers writes in memory and pushes them to an underlying ByteSink. Each write appends to
 * bufferField and then calls emitCompleteSegments, which hands over only the bytes of completed
 * segments. A trailing partial segment stays buffered until emit, flush or close. The closed flag
 * gates every operation except close, which returns at once when repeated.
 */
package welderex.hub

import java.nio.ByteBuffer

class RealBufferedSink(
    @JvmField val sink: ByteSink,
) : BufferedSink {
    /**
     * Holds bytes not yet handed to sink. The buffer property returns this same object, so bytes
     * added through it go out on the next emit, flush or close.
     */
    @JvmField val bufferField = Buffer()
    /**
     * Set only by close; once true, every write, emit and flush fails its check with
     * IllegalStateException.
     */
    @JvmField var closed: Boolean = false

    override fun isOpen(): Boolean = !closed

    /** Returns this sink's internal buffer. */
    override val buffer: Buffer
        get() = this.bufferField
    override fun timeout(): Timeout = sink.timeout()

    /**
     * Moves byteCount bytes from source into the local buffer, then emits full segments; unlike
     * the other writes it returns nothing.
     */
    override fun write(source: Buffer, byteCount: Long) {
        check(!closed) { "closed" }
        bufferField.write(source, byteCount)
        emitCompleteSegments()
    }

    override fun writeUtf8(`string`: String): BufferedSink {
        check(!closed) { "closed" }
        bufferField.writeUtf8(`string`)
        return emitCompleteSegments()
    }

    override fun writeSubstring(
        beginIndex: Int,
        endIndex: Int,
        string: String,
    ): BufferedSink {
        check(!closed) { "closed" }
        bufferField.writeSubstring(beginIndex, endIndex, string)
        return emitCompleteSegments()
    }

    override fun writeByteString(byteString: ByteString3): BufferedSink {
        check(!closed) { "closed" }
        bufferField.write(byteString)
        return emitCompleteSegments()
    }

    override fun write(source: ByteArray): BufferedSink {
        check(!closed) { "closed" }
        bufferField.write(source)
        return emitCompleteSegments()
    }

    override fun write(
        source: ByteArray,
        offset: Int,
        byteCount: Int,
    ): BufferedSink {
        check(!closed) { "closed" }
        bufferField.write(source, offset, byteCount)
        return emitCompleteSegments()
    }

    /**
     * The returned count is the one reported by the buffer write; emitting happens after it is
     * taken.
     */
    override fun write(source: ByteBuffer): Int {
        check(!closed) { "closed" }
        return bufferField.write(source).also {
            emitCompleteSegments()
        }
    }

    override fun writeByte(b: Int): BufferedSink {
        check(!closed) { "closed" }
        bufferField.writeByte(b)
        return emitCompleteSegments()
    }

    override fun writeShort(s: Int): BufferedSink {
        check(!closed) { "closed" }
        bufferField.writeShort(s)
        return emitCompleteSegments()
    }

    override fun writeInt(i: Int): BufferedSink {
        check(!closed) { "closed" }
        bufferField.writeInt(i)
        return emitCompleteSegments()
    }

    override fun writeDecimalLong(v: Long): BufferedSink {
        check(!closed) { "closed" }
        bufferField.writeDecimalLong(v)
        return emitCompleteSegments()
    }

    override fun writeHexadecimalLong(v: Long): BufferedSink {
        check(!closed) { "closed" }
        bufferField.writeHexadecimalLong(v)
        return emitCompleteSegments()
    }

    override fun emitCompleteSegments(): BufferedSink {
        check(!closed) { "closed" }
        // The count leaves out the last, partly filled segment. For example, one full segment plus
        // part of a second yields only the full one's bytes. The zero check skips sink.write when
        // nothing is complete.
        val byteCount = bufferField.completeSegmentByteCount()
        if (byteCount > 0L) sink.write(bufferField, byteCount)
        return this
    }

    override fun emit(): BufferedSink {
        check(!closed) { "closed" }

        // Hands over the whole buffer, partial segment included, but does not flush sink.
        val byteCount = bufferField.size
        if (byteCount > 0L) sink.write(bufferField, byteCount)
        return this
    }

    override fun flush() {
        check(!closed) { "closed" }

        // sink.flush runs even when nothing was buffered.
        if (bufferField.size > 0L) {
            sink.write(bufferField, bufferField.size)
        }
        sink.flush()
    }

    override fun close() {
        // A repeated close returns here and never touches sink again.
        if (closed) return

        // Emit buffered data to the underlying sink; the sink is closed even if this fails.
        var thrown: Throwable? = null
        try {
            if (bufferField.size > 0L) {
                sink.write(bufferField, bufferField.size)
            }
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            // Only the first failure is kept; a close failure after a write failure is dropped.
            if (thrown == null) thrown = e
        }

        // Set before rethrowing, so a failed close still leaves this sink closed.
        closed = true

        if (thrown != null) throw thrown
    }

    override fun toString(): String = "buffer($sink)"
}
