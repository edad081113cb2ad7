/*
 * Input stream over Glide's RecyclableBufferedInputStream that caps how many bytes can be read or
 * skipped after mark. mark(n) sets a budget of n bytes. Each read and skip first asks bytesAllowed
 * how much it may take, then consume deducts what was actually taken. When the budget reaches 0,
 * the stream reports end of stream. reset lifts the cap until the next mark.
 */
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
    public final synchronized void mark(int readLimit) {
        super.mark(readLimit);
        this.markLimit = readLimit;
    }

    @Override
    public final synchronized void reset() throws IOException {
        super.reset();
        // After reset there is no cap at all, not the original budget, until mark is called again.
        this.markLimit = Integer.MIN_VALUE;
    }

    @Override
    public final int read() throws IOException {
        if (bytesAllowed(1) == -1) {
            return -1;
        }
        int read = super.read();
        // One byte is always deducted, even when super.read returns -1.
        consume((long) 1);
        return read;
    }

    @Override
    public final int read(@NonNull byte[] buffer, int offset, int length) throws IOException {
        long bytesAllowed = bytesAllowed((long) length);
        if (bytesAllowed == -1) {
            return -1;
        }
        // Asks for at most the remaining budget. After mark(10) and 4 single-byte reads, a request
        // for 8 bytes reads at most 6.
        int read = super.read(buffer, offset, (int) bytesAllowed);
        consume((long) read);
        return read;
    }

    @Override
    public final long skip(long count) throws IOException {
        long bytesAllowed = bytesAllowed(count);
        // An exhausted budget makes skip report 0 bytes skipped instead of -1.
        if (bytesAllowed == -1) {
            return 0;
        }
        long skip = super.skip(bytesAllowed);
        consume(skip);
        return skip;
    }

    @Override
    public final int available() throws IOException {
        int limit = this.markLimit;
        // With a mark set, the reported count never goes above the remaining budget.
        return limit == Integer.MIN_VALUE ? super.available() : Math.min(limit, super.available());
    }

    /**
     * Returns -1 once the budget is exactly 0, or otherwise the smaller of the request and the
     * budget. Example: a budget of 6 and a request of 8 give 6, and no mark gives 8.
     */
    public final long bytesAllowed(long requested) {
        int limit = this.markLimit;
        if (limit == 0) {
            return -1;
        }
        return (limit == Integer.MIN_VALUE || requested <= ((long) limit)) ? requested : (long) limit;
    }

    public final void consume(long count) {
        int limit = this.markLimit;
        // A count of -1 means end of stream and deducts nothing. With no mark, the
        // Integer.MIN_VALUE sentinel stays in place.
        if (limit != Integer.MIN_VALUE && count != -1) {
            this.markLimit = (int) (((long) limit) - count);
        }
    }
}
