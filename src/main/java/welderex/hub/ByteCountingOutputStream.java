/*
 * Output stream that throws away every byte and only adds up in count how many bytes were written.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import java.io.OutputStream;

public final class ByteCountingOutputStream extends OutputStream {
    public long count = 0L;

    @Override
    public final void write(int oneByte) {
        count += 1L;
    }

    @Override
    public final void write(byte[] bytes) {
        count += bytes.length;
    }

    @Override
    public final void write(@NonNull byte[] bytes, int start, int length) {
        // The start + length < 0 test catches int overflow. For example, start 10 with length
        // Integer.MAX_VALUE wraps negative, which would pass the other checks.
        if (start < 0 || start > bytes.length || length < 0 || start + length > bytes.length || start + length < 0)
            throw new IndexOutOfBoundsException();
        count += length;
    }
}
