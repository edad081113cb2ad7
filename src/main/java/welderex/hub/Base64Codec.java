/*
 * Converts between bytes and standard Base64 text (A–Z, a–z, 0–9, '+', '/', with '=' padding)
 * using two lookup tables that the static initializer fills once when the class loads. encode
 * packs every 3 bytes into 4 characters and pads a final 1 or 2 bytes with '='. decode drops
 * spaces, tabs, CR and LF, needs a multiple of 4 characters, and returns null on any malformed
 * input. Every table lookup in decode is guarded by isBase64Char, so characters at or above 128
 * and unmapped characters are rejected rather than used as indexes.
 */
package welderex.hub;

/**
 * Base64 编码与解码
 */
public final class Base64Codec {

    /**
     * Maps an ASCII character to its 6-bit value, or -1 when it is not in the alphabet; '=' stays
     * -1, so padding must be handled separately.
     */
    public static final byte[] decodeTable = new byte[128];
    /**
     * Maps a 6-bit value 0–63 to its alphabet character.
     */
    public static final char[] encodeTable = new char[64];

    static {
        // The two setups touch separate arrays, so their order does not matter.
        setupDecodeTable();
        setupEncodeTable();
    }

    private static void setupEncodeTable() {
        // 'A' to 'Z'
        for (int i = 0; i <= 25; i++) {
            encodeTable[i] = (char) ('A' + i);
        }
        // 'a' to 'z'
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            encodeTable[i] = (char) ('a' + j);
        }
        // '0' to '9'
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            encodeTable[i] = (char) ('0' + j);
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    private static void setupDecodeTable() {
        // fill with invalid values
        java.util.Arrays.fill(decodeTable, (byte) -1);
        // standard characters
        for (int i = 'Z'; i >= 'A'; i--) {
            decodeTable[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
    }

    public static String encode(byte[] data) {
        if (data == null) return null;
        int totalBits = data.length * 8;
        if (totalBits == 0) return "";
        int pos;
        int dataIndex = 0;
        int encodedIndex = 0;
        int bits; // used after the loop for a single remaining byte
        int numTriplets = totalBits / 24;
        // A partial group still needs a full quartet: 4 bytes gives 32 bits, so 1 triplet plus 8
        // leftover bits, making 2 quartets and 8 characters.
        int numberQuartet = (totalBits % 24 != 0) ? numTriplets + 1 : numTriplets;
        final char[] encoded = new char[numberQuartet * 4];
        for (pos = 0; pos < numTriplets; pos++) {
            byte b1 = data[dataIndex++];
            byte b2 = data[dataIndex++];
            byte b3 = data[dataIndex++];

            // low bits carried into the next character
            byte b2Low = (byte) (b2 & 0x0f);
            byte b1Low = (byte) (b1 & 0x03);
            // shift right without sign extension
            byte b1Unsigned = (byte) ((b1 & 0x80) != 0 ? (b1 >> 2) ^ 0xc0 : b1 >> 2);
            byte b2Unsigned = (byte) ((b2 & 0x80) != 0 ? (b2 >> 4) ^ 0xf0 : b2 >> 4);
            byte b3Unsigned = (byte) ((b3 & 0x80) != 0 ? (b3 >> 6) ^ 0xfc : b3 >> 6);
            // Trace for "Man" (77, 97, 110): 77>>2=19 'T'; (77&3)<<4 | 97>>4 = 16|6 = 22 'W';
            // (97&0x0f)<<2 | 110>>6 = 4|1 = 5 'F'; 110&0x3f = 46 'u', giving "TWFu".
            encoded[encodedIndex++] = encodeTable[b1Unsigned];
            encoded[encodedIndex++] = encodeTable[(b2Unsigned | (b1Low << 4))];
            encoded[encodedIndex++] = encodeTable[(b3Unsigned | (b2Low << 2))];
            encoded[encodedIndex++] = encodeTable[(b3 & 0x3f)];
        }

        // The remainder can only be 0, 8 or 16 bits, because the input length is a whole number of
        // bytes.
        switch (totalBits % 24) {
            case 0:
                break; // nothing left to do
            case 8: {
                // only one byte left
                byte b = data[dataIndex++];
                bits = (byte) ((b & 0x80) != 0 ? (b >> 2) ^ 0xc0 : b >> 2);
                encoded[encodedIndex++] = encodeTable[bits];
                bits = b & 0x03;
                // One byte 'A' (65): 65>>2 = 16 'Q', then (65&3)<<4 = 16 'Q', so the output is
                // "QQ==".
                encoded[encodedIndex++] = encodeTable[bits << 4];
                encoded[encodedIndex++] = '=';
                encoded[encodedIndex++] = '=';
                break;
            }
            case 16:
                // remaining two bytes
                byte b1 = data[dataIndex++];
                byte b2 = data[dataIndex++];
                byte b2Low = (byte) (b2 & 0x0f);
                byte b1Low = (byte) (b1 & 0x03);
                byte b1Unsigned = (byte) ((b1 & 0x80) != 0 ? (b1 >> 2) ^ 0xc0 : b1 >> 2);
                byte b2Unsigned = (byte) ((b2 & 0x80) != 0 ? (b2 >> 4) ^ 0xf0 : b2 >> 4);
                encoded[encodedIndex++] = encodeTable[b1Unsigned];
                encoded[encodedIndex++] = encodeTable[b2Unsigned | (b1Low << 4)];
                encoded[encodedIndex++] = encodeTable[b2Low << 2];
                // This is the last slot of the array, so the index is not advanced.
                encoded[encodedIndex] = '=';
        }
        return new String(encoded);
    }

    public static boolean isBase64Char(char value) {
        if (value >= 128) {
            return false;
        }
        // Indexing is only valid because values of 128 and above were rejected above.
        return decodeTable[value] != -1;
    }

    public static byte[] decode(String base64) {
        if (base64 == null) {
            return null;
        }
        // convert characters to the char array.
        final char[] chars = base64.toCharArray();
        // remove white space characters, determine the resulting array length.
        int length = 0;
        if (chars != null) {
            for (char aChar : chars) {
                if (!((aChar == ' ') || (aChar == '\r')
                        || (aChar == '\n') || (aChar == '\t'))) {
                    // Compacts non-whitespace characters to the front of the char array, which is
                    // a copy, so the caller's string is unchanged.
                    chars[length++] = aChar;
                }
            }
        }
        // check the length is divisible by 4.
        if (length % 4 != 0) {
            // The length check runs after whitespace is removed, so unpadded input with a leftover
            // partial quartet is rejected.
            return null;
        }
        int numQuartet = length / 4;
        if (numQuartet == 0) {
            // Empty or whitespace-only input decodes to an empty array, not null.
            return new byte[0];
        }
        int dataIndex = 0;     // index in chars
        int encodedIndex = 0;         // index in decoded
        byte b3;
        byte b2;
        byte b1;
        byte b0;
        char c3;
        char c2;
        char c1;
        char c0;

        // decode all complete blocks except the last one.
        final byte[] decoded = new byte[3 * numQuartet];
        // The last quartet is decoded separately because only it may carry padding; decoded is
        // sized for full quartets and trimmed later if needed.
        for (int i = 0; i < numQuartet - 1; i++) {
            c0 = chars[dataIndex++];
            c1 = chars[dataIndex++];
            c2 = chars[dataIndex++];
            c3 = chars[dataIndex++];
            if (!(isBase64Char(c0) && isBase64Char(c1) && isBase64Char(c2) && isBase64Char(c3))) {
                return null;
            } else {
                b0 = decodeTable[c0];
                b1 = decodeTable[c1];
                b2 = decodeTable[c2];
                b3 = decodeTable[c3];
                // Table values are 0–63 and never negative, so >> brings in no sign bits; the byte
                // cast drops the bits shifted above 8.
                decoded[encodedIndex++] = (byte) (b0 << 2 | b1 >> 4);
                decoded[encodedIndex++] = (byte) ((b1 & 0x0f) << 4 | (b2 >> 2) & 0x0f);
                decoded[encodedIndex++] = (byte) (b2 << 6 | b3);
            }
        }

        c0 = chars[dataIndex++];
        c1 = chars[dataIndex++];

        if (!(isBase64Char(c0) && isBase64Char(c1))) {
            return null;
        }

        b0 = decodeTable[c0];
        b1 = decodeTable[c1];

        c2 = chars[dataIndex++];
        c3 = chars[dataIndex++];
        // A final quartet with no padding fills the array exactly, so it is returned without
        // copying.
        if (isBase64Char(c2) && isBase64Char(c3)) {
            b2 = decodeTable[c2];
            b3 = decodeTable[c3];
            decoded[encodedIndex++] = (byte) (b0 << 2 | b1 >> 4);
            decoded[encodedIndex++] = (byte) ((b1 & 0x0f) << 4 | (b2 >> 2) & 0x0f);
            decoded[encodedIndex] = (byte) (b2 << 6 | b3);
            return decoded;
        }
        // two padding characters: one byte remains
        if ((c2 == '=') && (c3 == '=')) {
            // Leftover bits must be zero: "QQ==" has b1 = 16, so it passes and decodes to 65;
            // "QR==" has b1 = 17 and returns null.
            if ((b1 & 0x0f) != 0) {
                return null;
            }
            @SuppressWarnings("UnnecessaryLocalVariable") final byte[] tmp = new byte[encodedIndex + 1];
            System.arraycopy(decoded, 0, tmp, 0, encodedIndex);
            tmp[encodedIndex] = (byte) (b0 << 2 | b1 >> 4);
            return tmp;
        }
        // one padding character: two bytes remain
        if (isBase64Char(c2) && (c3 == '=')) {
            b2 = decodeTable[c2];
            // With one '=', only the high 4 bits of b2 are used, so its low 2 bits must be zero.
            if ((b2 & 0x03) != 0) {
                return null;
            }
            final byte[] tmp = new byte[encodedIndex + 2];
            System.arraycopy(decoded, 0, tmp, 0, encodedIndex);
            tmp[encodedIndex] = (byte) (b0 << 2 | b1 >> 4);
            tmp[encodedIndex + 1] = (byte) ((b1 & 0x0f) << 4 | (b2 >> 2) & 0x0f);
            return tmp;
        }
        // Any other ending returns null, such as '=' followed by a letter, or '=' in the first two
        // positions.
        return null;
    }
}
