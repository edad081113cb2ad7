/*
 * Buffers writes to a file stream in a 64 KiB byte array borrowed from a DecodeOptions pool. The
 * array is written out whenever it fills and on flush. close flushes, closes the underlying stream
 * and returns the array to the pool; after that the stream must not be written to.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferOutputStream extends OutputStream {

    @NonNull
    public final OutputStream out;
    public final DecodeOptions pool;
    public byte[] buffer;
    /**
     * Count of bytes in buffer not yet written to out; between calls it stays below buffer.length.
     */
    public int bufferedCount;

    public PooledBufferOutputStream(@NonNull FileOutputStream outputStream, @NonNull DecodeOptions decodeOptions) {
        this.out = outputStream;
        this.pool = decodeOptions;
        this.buffer = decodeOptions.get(1024 * 64, byte[].class);
    }

    @Override
    public final void close() throws IOException {
        OutputStream outputStream = this.out;
        try {
            flush();
        } finally {
            // Because of the finally block, the file stream is closed even when flushing fails.
            outputStream.close();
        }
        byte[] buf = this.buffer;
        if (buf != null) {
            this.pool.put(buf);
            // Cleared so that a second close does not return the same array to the pool twice.
            this.buffer = null;
        }
    }

    @Override
    public final void flush() throws IOException {
        int count = this.bufferedCount;
        OutputStream outputStream = this.out;
        if (count > 0) {
            outputStream.write(this.buffer, 0, count);
            this.bufferedCount = 0;
        }
        outputStream.flush();
    }

    @Override
    public final void write(int value) throws IOException {
        byte[] buf = this.buffer;
        int position = this.bufferedCount;
        int next = position + 1;
        this.bufferedCount = next;
        buf[position] = (byte) value;
        // Writes out only when this byte fills the buffer, for example the 65536th byte of a 64
        // KiB array, and then restarts at 0.
        if (next != buf.length || next <= 0) {
            return;
        }
        this.out.write(buf, 0, next);
        this.bufferedCount = 0;
    }

    @Override
    public final void write(@NonNull byte[] bytes) throws IOException {
        write(bytes, 0, bytes.length);
    }

    @Override
    public final void write(@NonNull byte[] bytes, int offset, int length) throws IOException {
        int written = 0;
        do {
            int remaining = length - written;
            int start = offset + written;
            int count = this.bufferedCount;
            OutputStream outputStream = this.out;
            // Bytes are copied into the buffer unless the buffer is empty and the rest of the
            // request is at least one buffer long.
            if (count != 0 || remaining < this.buffer.length) {
                // Example: with a 64 KiB buffer holding 65000 bytes, writing 2000 bytes first
                // copies 536, which fills and flushes the buffer; the next pass copies the
                // remaining 1464. A zero-length write copies nothing and exits.
                int chunk = Math.min(remaining, this.buffer.length - count);
                byte[] target = this.buffer;
                System.arraycopy(bytes, start, target, this.bufferedCount, chunk);
                int filled = this.bufferedCount + chunk;
                this.bufferedCount = filled;
                written += chunk;
                byte[] current = this.buffer;
                if (filled == current.length && filled > 0) {
                    outputStream.write(current, 0, filled);
                    this.bufferedCount = 0;
                }
            } else {
                // Large write with an empty buffer goes straight through
                outputStream.write(bytes, start, remaining);
                return;
            }
        } while (written < length);
    }
}
