/*
 * Holds a RecycleCache and a pooled composite key type. PooledKey.obtain takes a spare key from
 * the shared pool or creates one. It then sets key and resets both ints to 0, so a reused instance
 * carries no old values.
 */
package welderex.hub;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayDeque;

public final class MultiKeyCache<A, B> {

  @VisibleForTesting
  public static final class PooledKey<A> {
    public static final ArrayDeque pool;
    public int first;
    public int second;
    public A key;

    public static PooledKey obtain(Object obj) {
      PooledKey pooledKey;
      ArrayDeque arrayDeque = pool;
      // The lock covers only the poll, because a polled instance is out of the pool and no other
      // caller can get it.
      synchronized (arrayDeque) {
        pooledKey = (PooledKey) arrayDeque.poll();
      }
      if (pooledKey == null) {
        pooledKey = new PooledKey<>();
      }
      pooledKey.key = obj;
      pooledKey.second = 0;
      pooledKey.first = 0;
      return pooledKey;
    }

    @Override
    public final boolean equals(Object obj) {
      if (!(obj instanceof PooledKey)) {
        return false;
      }
      PooledKey pooledKey = (PooledKey) obj;
      return this.second == pooledKey.second && this.first == pooledKey.first && this.key.equals(pooledKey.key);
    }

    @Override
    public final int hashCode() {
      // Example: first 1, second 2 and a key hash of 5 give (31+2)*31+5 = 1028. Key must be
      // non-null here and in equals.
      return (((this.first * 31) + this.second) * 31) + this.key.hashCode();
    }

    static {
      char[] cArr = Hashes.charTable;
      pool = new ArrayDeque<>(0);
    }
  }

  public final RecycleCache cache = new RecycleCache();

}
