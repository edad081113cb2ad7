/*
 * Views a range of a byte array as a byte string, with index 0 mapped to offset.
 */
package welderex.hub;

public final class ByteStringSlice extends ByteStringBase {
    public final int length;
    public final int offset;

    public ByteStringSlice(byte[] bytes, int offset, int count) {
        super(bytes);
        ByteString2.checkRange(offset, offset + count, bytes.length);
        // For bytes of length 10, offset 3 and count 4 cover bytes[3] to bytes[6], and byteAt(0)
        // reads bytes[3].
        this.offset = offset;
        this.length = count;
    }

    @Override
    public final int getOffset() {
        return this.offset;
    }

    @Override
    public final byte byteAt(int index) {
        ByteString2.checkIndex(index, length);
        return bytes[offset + index];
    }

    @Override
    public final byte unsafeByteAt(int index) {
        // Unlike byteAt, no index check is made here, so callers must keep index below length.
        return bytes[offset + index];
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final void copyTo(int sourceOffset, byte[] target, int targetOffset, int count) {
        System.arraycopy(bytes, offset + sourceOffset, target, targetOffset, count);
    }
}
