/*
 * Compresses bytes written into it with a Deflater and writes the compressed output to a buffered
 * sink. write takes input from the source buffer's head segments, and after each setInput
 * deflate(false) drains output until the deflater needs more input. flush forces a sync flush and
 * then flushes the sink. close finishes the stream, ends the deflater and closes the sink,
 * rethrowing the first failure.
 */
package welderex.hub

import java.util.zip.Deflater
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

public final class DeflaterSink private constructor(private val sink: BufferedSink2,private val deflater: Deflater) : ByteSink {

    private var closed: Boolean = false

    constructor(out: Buffer2, deflater: Deflater) : this(CryptoUtils.toBufferedSink(out), deflater)

    public override fun write(source: Buffer2, byteCount: Long) {
        ByteRanges.checkOffsetAndCount(source.size, 0L, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            val head = source.head!!
            // Example: with 10000 bytes remaining and 8192 readable in the head segment, this pass
            // takes 8192 and the next pass takes 1808.
            val toDeflate = Math.min(remaining, (head.limit - head.pos).toLong()).toInt()
            deflater.setInput(head.data, head.pos, toDeflate)
            // Deflater keeps a reference to the input array. The input is therefore consumed here,
            // and only then are pos and size advanced and the segment possibly recycled.
            deflate(false)
            source.size -= toDeflate.toLong()
            head.pos += toDeflate
            // An exhausted head segment is unlinked and returned to the pool.
            if (head.pos == head.limit) {
                val remove = source.head!!
                source.head = remove.pop()
                BufferPool.recycle(remove)
            }
            remaining -= toDeflate.toLong()
        }
    }

    @IgnoreJRERequirement
    private fun deflate(syncFlush: Boolean) {
        val buffer: Buffer2 = sink.getBuffer()
        while (true) {
            val seg: ByteSegment = buffer.writableSegment(1)
            val result: Int
            // segments hold 8192 bytes; flush mode 2 is Deflater.SYNC_FLUSH
            if (syncFlush) {
                result = deflater.deflate(seg.data, seg.limit, 8192 - seg.limit, 2)
            } else {
                result = deflater.deflate(seg.data, seg.limit, 8192 - seg.limit)
            }
            // Output bytes are committed to the segment limit and to the buffer size, full
            // segments are pushed downstream, and the loop asks for more.
            if (result > 0) {
                seg.limit += result
                buffer.size += result.toLong()
                sink.emitCompleteSegments()
                continue
            } else if (deflater.needsInput()) {
                if (seg.pos == seg.limit) {
                    buffer.head = seg.pop()
                    BufferPool.recycle(seg)
                    return
                }
                return
            }
        }
    }

    public override fun flush() {
        // The sync flush makes the deflater emit its pending compressed data before the sink is
        // flushed.
        deflate(true)
        sink.flush()
    }

    public override fun close() {
        if (closed) return
        // Each step has its own try so that later cleanup still runs, and only the first throwable
        // is kept.
        var thrown: Throwable? = null
        try {
            deflater.finish()
            deflate(false)
        } catch (e: Throwable) {
            thrown = e
        }
        try {
            deflater.end()
        } catch (e2: Throwable) {
            if (thrown == null) {
                thrown = e2
            }
        }
        try {
            sink.close()
        } catch (e3: Throwable) {
            if (thrown == null) {
                thrown = e3
            }
        }
        // This is set before the rethrow, so any later close returns at once.
        closed = true
        if (thrown != null) throw thrown
    }

    public override fun timeout(): IoTimeout = sink.timeout()

    override fun toString(): String {
        return "DeflaterSink($sink)"
    }
}
