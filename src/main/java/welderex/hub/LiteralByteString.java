/*
 * Byte string backed directly by a byte array, offering indexed access, size, hashing, equality
 * and writing to a coded output. equals first rules out other types and lengths, then compares
 * cached hashes when both are set, and only then compares bytes one by one. Non-literal byte
 * strings are asked to compare themselves against this one.
 */
package welderex.hub;

import java.io.IOException;
import java.nio.charset.Charset;

public class LiteralByteString extends LeafByteString {
    public final byte[] bytes;

    public LiteralByteString(byte[] bytes) {
        // Calling getClass on the array throws NullPointerException at once for a null array.
        bytes.getClass();
        this.bytes = bytes;
    }

    @Override
    public byte byteAt(int i) {
        return this.bytes[i];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteString)) {
            return false;
        }
        if (size() != ((ByteString) obj).size()) {
            return false;
        }
        // Two empty byte strings are equal whatever their concrete type.
        if (size() == 0) {
            return true;
        }
        if (!(obj instanceof LiteralByteString)) {
            // Hands the comparison to the other object's own equals.
            return obj.equals(this);
        }
        LiteralByteString literalByteString = (LiteralByteString) obj;
        int i = this.hash;
        int i2 = literalByteString.hash;
        // Hashes are used only when both are nonzero; two differing nonzero hashes prove
        // inequality without reading any bytes.
        if (i != 0 && i2 != 0 && i != i2) {
            return false;
        }
        int length = size();
        if (length > literalByteString.size()) {
            throw new IllegalArgumentException("Length too large: " + length + size());
        } else if (length <= literalByteString.size()) {
            literalByteString.ensureAccessible();
            int i3 = 0;
            int i4 = 0;
            while (true) {
                if (i3 >= length) {
                    return true;
                }
                // Both indices start at 0 and advance together, comparing the arrays position by
                // position over the shared length.
                if (this.bytes[i3] != literalByteString.bytes[i4]) {
                    return false;
                }
                i3++;
                i4++;
            }
        } else {
            throw new IllegalArgumentException(StringFormatter2.concat("Ran off end of other: 0, ", length, ", ", literalByteString.size()));
        }
    }

    @Override
    public byte internalByteAt(int i) {
        return this.bytes[i];
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    @Override
    public final int partialHash(int i, int i2) {
        Charset charset = Internal.UTF_8;
        for (int i3 = 0; i3 < i2; i3++) {
            i = (i * 31) + this.bytes[i3];
        }
        return i;
    }

    @Override
    public final LiteralByteString truncatedPrefix() {
        // The prefix length comes from ByteString.checkRange over 0, 47 and the size. A zero
        // length returns the shared EMPTY instead of a new object.
        int k = ByteString.checkRange(0, 47, size());
        return k == 0 ? ByteString.EMPTY : new LiteralByteString2(this.bytes, k);
    }

    @Override
    public final void writeTo(WheelPickerDefaults wheelPickerDefaults) throws IOException {
        // Writes size bytes from the start of the array. The output must be a ByteArrayCodedOutput
        // or the cast throws.
        int length = size();
        ((ByteArrayCodedOutput) wheelPickerDefaults).write(this.bytes, length);
    }

    /**
     * Empty here, and subclasses may override it; equals calls it on the other operand before
     * reading that operand's bytes.
     */
    public void ensureAccessible() {
    }
}
