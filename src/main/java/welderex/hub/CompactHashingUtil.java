/*
 * Helpers for a chained hash table whose bucket array holds 1-based entry indices, with 0 meaning
 * empty. Each entry is a packed int: hash bits above the mask and the next link below it. newTable
 * picks the narrowest array type for the bucket count, and readTableEntry and writeTableEntry hide
 * that type. findEntryIndex uses both to walk a chain and unlink the match.
 */
package welderex.hub;

import javax.annotation.CheckForNull;

public final class CompactHashingUtil {
    // Finds the matching entry, unlinks it from its bucket chain and returns its index, or -1.
    public static int findEntryIndex(@CheckForNull Object key, @CheckForNull Object value, int mask, Object table, int[] entries, Object[] keys, @CheckForNull Object[] values) {
        int hash = HashMixer.smear(key);
        int bucket = hash & mask;
        int next = readTableEntry(bucket, table);
        if (next != 0) {
            int hashPrefixMask = ~mask;
            // Example: mask 7 and hash 43 give bucket 3 and prefix 40. An entry of 42 matches
            // prefix 40 and links to 2, which is entries[1].
            int hashPrefix = hash & hashPrefixMask;
            int lastIndex = -1;
            while (true) {
                int entryIndex = next - 1;
                int entry = entries[entryIndex];
                next = entry & mask;
                if ((entry & hashPrefixMask) == hashPrefix && ShareUtils.equalsNullSafe(key, keys[entryIndex]) && (values == null || ShareUtils.equalsNullSafe(value, values[entryIndex]))) {
                    // Removing the chain head repoints the bucket at the successor. Otherwise the
                    // previous entry keeps its hash bits and takes the successor's link.
                    if (lastIndex == -1) {
                        writeTableEntry(bucket, next, table);
                    } else {
                        entries[lastIndex] = entries[lastIndex] & hashPrefixMask | next & mask;
                    }
                    return entryIndex;
                }
                if (next == 0) {
                    return -1;
                }
                lastIndex = entryIndex;
            }
        }
        return -1;
    }

    public static int readTableEntry(int index, Object table) {
        if (table instanceof byte[]) {
            // Masking reads bytes and shorts as unsigned, so 200 written to a byte table reads
            // back as 200, not -56.
            return ((byte[]) table)[index] & 255;
        }
        if (table instanceof short[]) {
            return ((short[]) table)[index] & 65535;
        }
        return ((int[]) table)[index];
    }

    public static Object newTable(int size) {
        // Only powers of two from 2 to 2^30 pass. A size of 12 fails because its highest one bit
        // is 8.
        if (size < 2 || size > 1073741824 || Integer.highestOneBit(size) != size) {
            throw new IllegalArgumentException(com.google.android.gms.internal.mlkit_vision_text_common.b.b("must be power of 2 between 2^1 and 2^30: ", size));
        }
        if (size <= 256) {
            return new byte[size];
        }
        if (size <= 65536) {
            return new short[size];
        }
        return new int[size];
    }

    public static void writeTableEntry(int index, int value, Object table) {
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) value;
        } else if (table instanceof short[]) {
            ((short[]) table)[index] = (short) value;
        } else {
            ((int[]) table)[index] = value;
        }
    }
}
