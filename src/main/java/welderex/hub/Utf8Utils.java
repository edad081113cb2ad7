/*
 * UTF-8 helpers: encodeUtf8 writes a String into a byte-array window and returns the end index,
 * and encodedLength computes that byte count beforehand. isValidUtf8 defers to the processor built
 * once in the static block. The two partialIsValidUtf8 helpers check the tail of an unfinished
 * sequence and pack its bytes into one int, or return -1. encodeUtf8 signals a full window by
 * throwing, not by a short return, so encodedLength gives the room to reserve.
 */
package welderex.hub;

public final class Utf8Utils {
    public static final Utf8Processor processor;

    static {
        if (MemoryAccess.arrayOpsAvailable && MemoryAccess.directOpsAvailable) {
            // reading the field makes sure PlatformInfo is initialized
            int level = PlatformInfo.level;
        }
        processor = new Utf8Processor();
    }

    /**
     * i is the start offset and i2 the window length; the result is the index after the last byte
     * written, and bytes already written stay in place if an exception is thrown.
     */
    public static int encodeUtf8(String str, byte[] bArr, int i, int i2) {
        char c;
        int length = str.length();
        int i3 = 0;
        int i4 = i + i2;
        while (i3 < length && (i3 + i) < i4 && (c = str.charAt(i3)) < 128) {
            bArr[i + i3] = (byte) c;
            i3++;
        }
        if (i3 == length) {
            return i + length;
        }
        int i5 = i + i3;
        while (i3 < length) {
            char charAt = str.charAt(i3);
            if (charAt < 128 && i5 < i4) {
                bArr[i5] = (byte) charAt;
                i5++;
            } else if (charAt < 2048 && i5 <= i4 - 2) {
                int i6 = i5 + 1;
                // The byte cast keeps the low 8 bits: for 'é' (233), 233>>>6 is 3 and 3|960 is
                // 963, whose low byte is 0xC3; the next byte is (233&63)|128, which is 0xA9.
                bArr[i5] = (byte) ((charAt >>> 6) | 960);
                i5 = i6 + 1;
                bArr[i6] = (byte) ((charAt & '?') | 128);
            } else if ((charAt >= 55296 && charAt <= 57343) || i5 > i4 - 3) {
                if (i5 <= i4 - 4) {
                    int i7 = i3 + 1;
                    if (i7 != str.length()) {
                        char charAt2 = str.charAt(i7);
                        if (Character.isSurrogatePair(charAt, charAt2)) {
                            int codePoint = Character.toCodePoint(charAt, charAt2);
                            int i8 = i5 + 1;
                            bArr[i5] = (byte) ((codePoint >>> 18) | 240);
                            int i9 = i5 + 2;
                            bArr[i8] = (byte) (((codePoint >>> 12) & 63) | 128);
                            int i10 = i5 + 3;
                            bArr[i9] = (byte) (((codePoint >>> 6) & 63) | 128);
                            i5 += 4;
                            bArr[i10] = (byte) ((codePoint & 63) | 128);
                            i3 = i7;
                        } else {
                            throw new UnpairedSurrogateException2(i3, length);
                        }
                    } else {
                        throw new UnpairedSurrogateException2(i3 - 1, length);
                    }
                } else if (charAt >= 55296 && charAt <= 57343 && (i3 + 1 == str.length() || !Character.isSurrogatePair(charAt, str.charAt(i3 + 1)))) {
                    throw new UnpairedSurrogateException2(i3, length);
                } else {
                    throw new ArrayIndexOutOfBoundsException("Failed writing " + charAt + " at index " + i5);
                }
            } else {
                int i11 = i5 + 1;
                bArr[i5] = (byte) ((charAt >>> '\f') | 480);
                int i12 = i5 + 2;
                bArr[i11] = (byte) (((charAt >>> 6) & 63) | 128);
                bArr[i12] = (byte) ((charAt & '?') | 128);
                i5 += 3;
            }
            i3++;
        }
        return i5;
    }

    public static int partialIsValidUtf8(byte[] bArr, int i, int i2) {
        int i3 = i2 - i;
        // Reads the byte before i as the lead, so i must be at least 1; i2 - i is the count of
        // following bytes, 0 to 2, and a larger count throws AssertionError.
        int i4 = bArr[i - 1];
        if (i3 != 0) {
            if (i3 != 1) {
                if (i3 == 2) {
                    byte b = bArr[i];
                    byte b2 = bArr[i + 1];
                    // A following byte is accepted only at or below -65 signed, that is
                    // 0x80..0xBF, and the lead only at or below -12; otherwise the bytes are
                    // packed with the lead in the low byte and the followers shifted by 8 and 16.
                    if (i4 > -12 || b > -65 || b2 > -65) {
                        return -1;
                    }
                    return (b << 8) ^ i4 ^ (b2 << 16);
                }
                throw new AssertionError();
            }
            return partialIsValidUtf8Pair(i4, bArr[i]);
        }
        if (i4 > -12) {
            return -1;
        }
        return i4;
    }

    public static int partialIsValidUtf8Pair(int i, int i2) {
        if (i > -12 || i2 > -65) {
            return -1;
        }
        return i ^ (i2 << 8);
    }

    /**
     * True only when the processor, started with state 0, returns 0 for the range.
     */
    public static boolean isValidUtf8(byte[] bArr, int i, int i2) {
        return processor.partialIsValidUtf8(0, bArr, i, i2) == 0;
    }

    public static int encodedLength(String str) {
        int length = str.length();
        int i4 = 0;
        int i5 = 0;
        while (i5 < length && str.charAt(i5) < 128) {
            i5++;
        }
        // Starts from one byte per char; the loops add only the extra bytes, so "aé€" counts 3,
        // plus 1 for 'é', plus 2 for '€', giving 6.
        int i6 = length;
        while (i5 < length) {
            char charAt = str.charAt(i5);
            if (charAt < 2048) {
                // adds one byte for every char above 0x7F
                i6 += (127 - charAt) >>> 31;
                i5++;
            } else {
                int length2 = str.length();
                while (i5 < length2) {
                    char charAt2 = str.charAt(i5);
                    if (charAt2 < 2048) {
                        i4 += (127 - charAt2) >>> 31;
                    } else {
                        i4 += 2;
                        // A valid pair adds 2 here and skips its low half, so its two chars total
                        // 4 bytes; a lone surrogate throws.
                        if (55296 <= charAt2 && charAt2 <= 57343) {
                            if (Character.codePointAt(str, i5) < 65536) {
                                throw new UnpairedSurrogateException2(i5, length2);
                            }
                            i5++;
                        }
                    }
                    i5++;
                }
                i6 += i4;
                break;
            }
        }
        // A total past int range wraps below length; the message adds 2^32 back to report the real
        // count.
        if (i6 >= length) {
            return i6;
        }
        long j = i6;
        throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (j + 4294967296L));
    }
}
