package welderex.hub;

import javax.annotation.CheckForNull;

/**
 *  Helpers for a compact hash table whose buckets are kept in a {@code byte[]}, {@code short[]}
 *  or {@code int[]}, chosen by the table size.
 */
public final class HashTableHelper {

  /**
   * Unlinks the first entry whose key, and value when values is non-null, matches. Returns its
   * zero-based index, or -1 if none matches. The keys and values arrays are left untouched.
   */
  public static int removeEntry(
      @CheckForNull Object key,
      @CheckForNull Object value,
      int mask,
      Object tableObject,
      int[] next,
      Object[] keys,
      @CheckForNull Object[] values) {
    int hash = KeyHashes.hashOf(key);
    int bucket = hash & mask;
    int entryIndex = HashTableHelper.readEntry(bucket, tableObject);
    if (entryIndex != 0) {
      int tableMask = ~mask;
      // Each next[] word packs the hash bits above the mask with a one-based link below it.
      // Comparing those bits first avoids most equals calls.
      int entryHashExclude = hash & tableMask;

      int oldEntryIndex = -1;
      do {
        // entries are stored one-based; 0 ends a chain
        int keyInx = entryIndex - 1;
        int nextRaw = next[keyInx];
        int oldNext = nextRaw & mask;
        if ((nextRaw & tableMask) == entryHashExclude
            && ImageRectMapper.equalsNullable(key, keys[keyInx])
            && (values == null || ImageRectMapper.equalsNullable(value, values[keyInx]))) {
          if (oldEntryIndex == -1) {
            // we need to update the root link from table[]
            HashTableHelper.writeEntry(bucket, oldNext, tableObject);
          } else {
            // we need to update the link from the chain
            next[oldEntryIndex] = next[oldEntryIndex] & tableMask | oldNext & mask;
          }
          return keyInx;
        }
        oldEntryIndex = keyInx;
        entryIndex = oldNext;
      } while (entryIndex != 0);
      return -1;
    }
    return -1;
  }

  /**
   *  Convenience {@code int} accessor for a possibly empty (containing only 0 values) hash table.
   */
  public static int readEntry(int index, Object object) {
    if (object instanceof byte[]) {
      // Masking reads the slot as unsigned, so a byte table holds links up to 255.
      return ((byte[]) object)[index] & 255;
    } else {
      return object instanceof short[]
          ? ((short[]) object)[index] & '\uffff'
          : ((int[]) object)[index];
    }
  }

  public static Object newTable(int size) {
    // The size must be a power of two from 2 up to 2^30.
    if (size < 2
        || size > Integer.highestOneBit(Integer.MAX_VALUE)
        || Integer.highestOneBit(size) != size) {
      throw new IllegalArgumentException(com.google.android.gms.internal.mlkit_vision_text_common.b.b("must be power of 2 between 2^1 and 2^30: ", size));
    } else {
      return (Object)(
          size <= 256 ? new byte[size]: (Object)(size <= 65536 ? new short[size]: new int[size]));
    }
  }

  /**
   *  Convenience {@code int} mutator for a possibly empty (containing only 0 values) hash table.
   */
  public static void writeEntry(int entryIndex, int value, Object object) {
    if (object instanceof byte[]) {
      ((byte[])object)[entryIndex] = (byte)value;
    } else if (object instanceof short[]) {
      ((short[])object)[entryIndex] = (short)value;
    } else {
      ((int[])object)[entryIndex] = value;
    }
  }
}
