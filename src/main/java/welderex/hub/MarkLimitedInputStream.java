package welderex.hub;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FilterInputStream;
import java.io.IOException;

public final class MarkLimitedInputStream extends FilterInputStream {
    // Bytes left before the mark expires; Integer.MIN_VALUE when no mark is set
    public int markLimit = Integer.MIN_VALUE;

    public MarkLimitedInputStream(@NonNull RecyclableBufferedInputStream recyclingBufferedInputStream) {
        super(recyclingBufferedInputStream);
    }

    @Override
    public final synchronized void mark(int i) {
        super.mark(i);
        this.markLimit = i;
    }

    @Override
    public final synchronized void reset() throws IOException {
        super.reset();
        this.markLimit = Integer.MIN_VALUE;
    }

    @Override
    public final int read() throws IOException {
        if (bytesAllowed(1) == -1) {
            return -1;
        }
        int read = super.read();
        consume((long) 1);
        return read;
    }

    @Override
    public final int read(@NonNull byte[] bArr, int i, int i2) throws IOException {
        long bytesAllowed = bytesAllowed((long) i2);
        if (bytesAllowed == -1) {
            return -1;
        }
        int read = super.read(bArr, i, (int) bytesAllowed);
        consume((long) read);
        return read;
    }

    @Override
    public final long skip(long j) throws IOException {
        long bytesAllowed = bytesAllowed(j);
        if (bytesAllowed == -1) {
            return 0;
        }
        long skip = super.skip(bytesAllowed);
        consume(skip);
        return skip;
    }

    @Override
    public final int available() throws IOException {
        int i = this.markLimit;
        return i == Integer.MIN_VALUE ? super.available() : Math.min(i, super.available());
    }

    public final long bytesAllowed(long j) {
        int i = this.markLimit;
        if (i == 0) {
            return -1;
        }
        return (i == Integer.MIN_VALUE || j <= ((long) i)) ? j : (long) i;
    }

    public final void consume(long j) {
        int i = this.markLimit;
        if (i != Integer.MIN_VALUE && j != -1) {
            this.markLimit = (int) (((long) i) - j);
        }
    }
}
