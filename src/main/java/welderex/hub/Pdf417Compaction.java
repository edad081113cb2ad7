/*
 * Encodes message segments into PDF417 codewords, appending each codeword as one char to a
 * StringBuilder. encodeText handles text compaction and its sub-modes, encodeBinary packs bytes in
 * groups of six, and encodeNumeric writes digit runs in base 900. A static block builds two
 * 128-entry reverse lookups from the character tables before any encoder runs. encodeText returns
 * the sub-mode it ends in, so a later text segment can start from it.
 */
package welderex.hub;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Pdf417Compaction
{
    public static final byte[] UPPER_CHARS = {};
    public static final byte[] LOWER_CHARS = {};
    /**
     * Indexed by char value; each entry is that char's position in UPPER_CHARS, or -1 if it is not
     * listed. LOWER_CODES maps LOWER_CHARS the same way.
     */
    public static final byte[] UPPER_CODES = new byte[128];
    public static final byte[] LOWER_CODES = new byte[128];
    public static final Charset LATIN1 = StandardCharsets.ISO_8859_1;

    static {
        // Filling with -1 first lets the encoders spot unlisted chars; table bytes of 0 or below
        // are skipped and map nothing.
        Arrays.fill(Pdf417Compaction.UPPER_CODES, (byte)(-1));
        int index;
        for (index = 0; index < Pdf417Compaction.UPPER_CHARS.length; ++index) {
            final byte b = Pdf417Compaction.UPPER_CHARS[index];
            if (b > 0) {
                Pdf417Compaction.UPPER_CODES[b] = (byte)index;
            }
        }
        Arrays.fill(Pdf417Compaction.LOWER_CODES, (byte)(-1));
        for (index = 0; index < Pdf417Compaction.LOWER_CHARS.length; ++index) {
            final byte b2 = Pdf417Compaction.LOWER_CHARS[index];
            if (b2 > 0) {
                Pdf417Compaction.LOWER_CODES[b2] = (byte)index;
            }
        }
    }

    /**
     * Space counts as alpha here and in isUpperAlpha, so sub-modes 0 and 1 both encode it as 26.
     */
    public static boolean isLowerAlpha(final char c) {
        return c == ' ' || (c >= 'a' && c <= 'z');
    }

    public static boolean isUpperAlpha(final char c) {
        return c == ' ' || (c >= 'A' && c <= 'Z');
    }

    /**
     * Encodes {@code count} characters starting at {@code startPos} in text compaction, starting
     * in the given sub-mode, and returns the sub-mode in effect at the end.
     */
    public static int encodeText(final CharSequence msg, final int startPos, final int count, final StringBuilder sb, int submode) {
        // Holds one sub-mode value (0 to 29) per step; the values are packed in pairs once all
        // count chars are done.
        final StringBuilder tmp = new StringBuilder(count);
        int idx = 0;
        while (true) {
            final int pos = startPos + idx;
            // Any char that reaches a table lookup must be below 128, or the array index throws.
            final char ch = msg.charAt(pos);
            final byte[] lowerCodes = Pdf417Compaction.LOWER_CODES;
            final byte[] upperCodes = Pdf417Compaction.UPPER_CODES;
            byte code;
            // Sub-mode 0 takes A-Z and space, 1 takes a-z and space, 2 looks chars up in
            // UPPER_CODES, and any other value looks them up in LOWER_CODES.
            if (submode != 0) {
                if (submode != 1) {
                    if (submode != 2) {
                        // An unlisted char emits 29 and returns to sub-mode 0.
                        code = lowerCodes[ch];
                        if (code == -1) {
                            tmp.append('\u001d');
                            submode = 0;
                            continue;
                        }
                        tmp.append((char)code);
                    }
                    else {
                        code = upperCodes[ch];
                        if (code != -1) {
                            tmp.append((char)code);
                        }
                        else if (isUpperAlpha(ch)) {
                            tmp.append('\u001c');
                            submode = 0;
                            continue;
                        }
                        else if (isLowerAlpha(ch)) {
                            tmp.append('\u001b');
                            submode = 1;
                            continue;
                        }
                        else {
                            // A non-letter absent from UPPER_CODES switches to sub-mode 3 with 25
                            // only if the next char is also in LOWER_CODES; otherwise 29 and its
                            // code go out as a one-off, and the sub-mode stays 2.
                            if (pos + 1 < count && lowerCodes[msg.charAt(pos + 1)] != -1) {
                                tmp.append('\u0019');
                                submode = 3;
                                continue;
                            }
                            tmp.append('\u001d');
                            tmp.append((char)lowerCodes[ch]);
                        }
                    }
                }
                else if (isLowerAlpha(ch)) {
                    if (ch == ' ') {
                        tmp.append('\u001a');
                    }
                    else {
                        tmp.append((char)(ch - 'a'));
                    }
                }
                else if (isUpperAlpha(ch)) {
                    // An uppercase letter in sub-mode 1 emits 27 plus its letter value and stays
                    // in sub-mode 1, changing the mode for this one char only.
                    tmp.append('\u001b');
                    tmp.append((char)(ch - 'A'));
                }
                else {
                    if (upperCodes[ch] != -1) {
                        tmp.append('\u001c');
                        submode = 2;
                        continue;
                    }
                    tmp.append('\u001d');
                    tmp.append((char)lowerCodes[ch]);
                }
            }
            else if (isUpperAlpha(ch)) {
                if (ch == ' ') {
                    tmp.append('\u001a');
                }
                else {
                    tmp.append((char)(ch - 'A'));
                }
            }
            else if (isLowerAlpha(ch)) {
                // A lowercase char in sub-mode 0 emits 27, switches to sub-mode 1 and is then
                // encoded there.
                tmp.append('\u001b');
                submode = 1;
                continue;
            }
            else {
                code = upperCodes[ch];
                if (code != -1) {
                    tmp.append('\u001c');
                    submode = 2;
                    continue;
                }
                tmp.append('\u001d');
                tmp.append((char)lowerCodes[ch]);
            }
            // idx advances only after the current char gets its value; each continue above
            // re-reads the same char under the new sub-mode.
            if (++idx >= count) {
                // Pack each pair of sub-mode values into one codeword, padding an odd tail with 29.
                final int length = tmp.length();
                char packed = '\0';
                // Values [1, 26, 4] become codeword 1*30+26 = 56, and the odd tail becomes 4*30+29
                // = 149.
                for (int i = 0; i < length; ++i) {
                    if (i % 2 != 0) {
                        packed = (char)(packed * 30 + tmp.charAt(i));
                        sb.append(packed);
                    }
                    else {
                        packed = tmp.charAt(i);
                    }
                }
                if (length % 2 != 0) {
                    sb.append((char)(packed * 30 + 29));
                }
                return submode;
            }
        }
    }

    public static void encodeBinary(final byte[] bytes, final int count, final int startMode, final StringBuilder sb) {
        // Header choice by count: 1 byte with startMode 0 gives 0x391, a multiple of 6 gives
        // 0x39C, anything else gives 0x385; e.g. 12 gives 0x39C and 7 gives 0x385.
        if (count == 1 && startMode == 0) {
            sb.append('\u0391');
        }
        else if (count % 6 == 0) {
            sb.append('\u039c');
        }
        else {
            sb.append('\u0385');
        }
        int idx;
        if (count >= 6) {
            final char[] chars = new char[5];
            // Every 6 bytes become 5 base-900 codewords.
            for (idx = 0; count - idx >= 6; idx += 6) {
                long value = 0L;
                for (int i = 0; i < 6; i++) {
                    // Builds a 48-bit big-endian value, with & 0xFF keeping each byte unsigned;
                    // bytes 0,0,0,0,3,133 give 901, written as 0,0,0,1,1.
                    value = (value << 8) + (bytes[idx + i] & 0xFF);
                }
                for (int i = 0; i < 5; i++) {
                    // 900^5 is larger than 2^48, so five base-900 digits hold any six bytes; they
                    // come out lowest first and are written in reverse.
                    chars[i] = (char)(value % 900L);
                    value /= 900L;
                }
                for (int i = 4; i >= 0; --i) {
                    sb.append(chars[i]);
                }
            }
        }
        else {
            idx = 0;
        }
        // Bytes after the last full group of six (all of them when count < 6) go out one codeword
        // each; count 8 gives five codewords, then two.
        while (idx < count) {
            sb.append((char)(bytes[idx] & 0xFF));
            ++idx;
        }
    }

    public static void encodeNumeric(final StringBuilder sb, final int startPos, final int count, final String msg) {
        final StringBuilder tmp = new StringBuilder(count / 3 + 1);
        final BigInteger num900 = BigInteger.valueOf(900L);
        final BigInteger num0 = BigInteger.valueOf(0L);
        int len;
        for (int i = 0; i < count; i += len) {
            tmp.setLength(0);
            // Digits are taken in chunks of at most 44; count 50 gives chunks of 44 and 6.
            len = Math.min(44, count - i);
            // The leading 1 keeps leading zeros: "000123" becomes 1000123 = 1*900^2 + 211*900 +
            // 223, written 1, 211, 223. A non-digit makes BigInteger throw NumberFormatException.
            BigInteger bigInteger = new BigInteger("1" + msg.substring(startPos + i, startPos + i + len));
            do {
                tmp.append((char)bigInteger.mod(num900).intValue());
            } while (!(bigInteger = bigInteger.divide(num900)).equals(num0));
            // tmp holds base-900 digits lowest first, so it is appended in reverse.
            for (int j = tmp.length() - 1; j >= 0; --j) {
                sb.append(tmp.charAt(j));
            }
        }
    }
}
