/*
 * Declares a byte source that reads through an in-memory buffer and also acts as a
 * ReadableByteChannel. Callers pull single bytes, primitives, strings and byte strings, search for
 * bytes or a byte string, match against SelectOptions, or drain all data into another object. The
 * buffer property exposes the data the source currently holds.
 */
package welderex.hub

import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

interface BufferedSource : Source, ReadableByteChannel {
    val buffer: Buffer2
    @Throws(IOException::class)
    fun request(byteCount: Long): Boolean
    @Throws(IOException::class)
    fun readByte(): Byte
    @Throws(IOException::class)
    fun readByteString(byteCount: Long): ByteString3
    @Throws(IOException::class)
    fun readByteArray(): ByteArray
    @Throws(IOException::class)
    fun readFully(sink: ByteArray)
    @Throws(IOException::class)
    fun readFully(sink: Buffer2, byteCount: Long)
    @Throws(IOException::class)
    fun readShort(): Short
    @Throws(IOException::class)
    fun readInt(): Int
    @Throws(IOException::class)
    fun readIntLe(): Int
    @Throws(IOException::class)
    fun readLong(): Long
    @Throws(IOException::class)
    fun skip(byteCount: Long)
    /**
     * Declares no IOException, so Java callers are not forced to catch one just to get the stream.
     */
    fun inputStream(): InputStream
    @Throws(IOException::class)
    fun bufferedSize(): Long
    @Throws(IOException::class)
    fun readUtf8Line(): String?
    @Throws(IOException::class)
    fun readUtf8(byteCount: Long): String
    @Throws(IOException::class)
    fun readString(charset: Charset): String
    @Throws(IOException::class)
    fun readUtf8(): String
    @Throws(IOException::class)
    fun readAllTo(sink: ByteString3): Long
    @Throws(IOException::class)
    fun readAllFrom(sink: RealBufferedSink): Long
    @Throws(IOException::class)
    fun indexOfByte(): Long
    @Throws(IOException::class)
    fun indexOf(byteString: ByteString3): Long
    @Throws(IOException::class)
    fun select(options: SelectOptions): Int
    @Throws(IOException::class)
    fun skipBytes(byteCount: Long)
    @Throws(IOException::class)
    fun exhausted(): Boolean
}
