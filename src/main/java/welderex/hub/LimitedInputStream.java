/*
 * Wraps an input stream, counts consumed bytes, and throws an IOException when the wrapped stream
 * ends before expectedLength bytes have been read. Every read path funnels its result through
 * updateCount, and the synchronized methods serialize the counting.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends FilterInputStream {
    public int bytesRead;
    public final long expectedLength;

    public LimitedInputStream(@NonNull InputStream in, long length) {
        super(in);
        this.expectedLength = length;
    }

    @Override 
    public final synchronized int available() throws IOException {
        // Returns the larger of the remaining expected bytes and the wrapped stream's own
        // estimate; once more than expected has been read, the remainder is negative and the
        // wrapped estimate wins.
        return (int) Math.max(this.expectedLength - ((long) this.bytesRead), this.in.available());
    }

    public final void updateCount(int count) throws IOException {
        if (count >= 0) {
            this.bytesRead += count;
        } else if (this.expectedLength - ((long) this.bytesRead) > 0) {
            StringBuilder sb = new StringBuilder("Failed to read all expected data, expected: ");
            sb.append(this.expectedLength);
            sb.append(", but read: ");
            sb.append(this.bytesRead);
            throw new IOException(sb.toString());
        }
    }

    @Override 
    public final synchronized int read() throws IOException {
        int result = super.read();
        updateCount(result >= 0 ? 1 : -1);
        return result;
    }

    @Override 
    public final int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override 
    public final synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        int result = super.read(buffer, offset, length);
        updateCount(result);
        return result;
    }
}
