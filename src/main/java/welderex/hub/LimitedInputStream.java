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
    public final int read(byte[] bArr) throws IOException {
        return read(bArr, 0, bArr.length);
    }

    @Override 
    public final synchronized int read(byte[] bArr, int i, int i2) throws IOException {
        int result = super.read(bArr, i, i2);
        updateCount(result);
        return result;
    }
}
