package welderex.hub;

/**
 * Reads bits from a data byte array.
 * Bits are read from the more significant bit to the less significant bit from bytes in the array
 * to forming an integer from right to left.
 * Can read arbitrary bits as integers up to 32 bits long.
 * Not thread-safe.
 */
public final class BitReader {
    public final byte[] data;
    public int bytePosition;
    public int bitPosition;

    public BitReader(final byte[] data) {
        this.data = data;
    }

    /**
     * bits must be 1 to 32 and no more than bitsRemaining(). Example on {0xB4} (10110100):
     * readBits(3) gives 5, then readBits(5) gives 20.
     */
    public final int readBits(int bits) {
        if (bits <= 0 || bits > Integer.SIZE || bits > bitsRemaining()) {
            throw new IllegalArgumentException(String.valueOf(bits));
        }
        int result = 0;
        int needed;
        byte[] data = this.data;
        // Finishes a partly read byte first, so any later partial read below starts at bit 0 of a
        // fresh byte.
        if (this.bitPosition > 0) {
            needed = 8 - this.bitPosition;
            int nextBits = needed < bits ? needed : bits;
            bits -= nextBits;
            result = (0xff >> (8 - nextBits) << (int) (needed - nextBits) & data[bytePosition]) >> (needed - nextBits);
            bitPosition = bitPosition + nextBits;
            if (bitPosition == 8) {
                bitPosition = 0;
                bytePosition++;
            }
        }

        if (bits > 0) {
            while (bits >= 8) {
                result = result << 8 | (data[bytePosition] & 0xff);
                bytePosition += 1;
                bits -= 8;
            }

            if (bits > 0) {
                needed = 8 - bits;
                result = result << bits | (0xff >> needed << needed & data[bytePosition]) >> needed;
                bitPosition = bitPosition + bits;
            }
        }

        return result;
    }

    public final int bitsRemaining() {
        // Example: 2 bytes at bytePosition 0 and bitPosition 3 leave 13 bits.
        return ((data.length - bytePosition) * 8) - bitPosition;
    }
}
