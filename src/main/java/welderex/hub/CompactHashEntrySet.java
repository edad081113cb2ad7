/*
 * Presents the key-value pairs of a CompactHashMap as a live Set view: size and clear go straight
 * to the map, while contains, remove and iterator work against it without copying. Each of those
 * three first calls the map's f(). When that returns a map, the call goes to that map's own entry
 * set; otherwise the compact arrays are searched directly.
 */
package welderex.hub;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import javax.annotation.CheckForNull;

public final class CompactHashEntrySet extends AbstractSet {
    /**
     * The backing map; every operation reads or changes it, so the view reflects its current
     * content.
     */
    public final CompactHashMap map;

    public CompactHashEntrySet(final CompactHashMap map) {
        super();
        this.map = map;
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(final @CheckForNull Object candidate) {
        final CompactHashMap hashMap = this.map;
        final Map map = hashMap.f();
        if (map != null) {
            return map.entrySet().contains(candidate);
        }
        // Objects that are not Map.Entry, null included, are never contained.
        if (candidate instanceof Map.Entry) {
            final Map.Entry entry = (Map.Entry) candidate;
            final int entryIndex = hashMap.i(entry.getKey());
            // A match needs an index from i other than -1, and the value stored at that index in
            // e() must equal the entry's value under ShareUtils.equalsNullSafe.
            if (entryIndex != -1 && ShareUtils.equalsNullSafe(hashMap.e()[entryIndex], entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean remove(final @CheckForNull Object candidate) {
        final CompactHashMap hashMap = this.map;
        final Map map = hashMap.f();
        if (map != null) {
            return map.entrySet().remove(candidate);
        }
        if (candidate instanceof Map.Entry) {
            final Map.Entry entry = (Map.Entry) candidate;
            // When h() is true, the pair is reported absent without any search.
            if (hashMap.h()) {
                return false;
            }
            // Derived from the low five bits of f: if they hold 4, size is (1 << 4) - 1 = 15.
            final int size = (1 << (hashMap.f & 31)) - 1;
            final Object key = entry.getKey();
            final Object value = entry.getValue();
            final Object hashTable = hashMap.b;
            Objects.requireNonNull(hashTable);
            // The search uses both key and value, so an entry whose key matches but whose value
            // differs stays in place and false is returned.
            final int entryIndex = CompactHashingUtil.findEntryIndex(key, value, size, hashTable, hashMap.c(), hashMap.d(), hashMap.e());
            if (entryIndex == -1) {
                return false;
            }
            // After g(entryIndex, size), the g field is decremented and f grows by 32; adding 32
            // leaves the low five bits, and so the size derived above, unchanged.
            hashMap.g(entryIndex, size);
            --hashMap.g;
            hashMap.f += 32;
            return true;
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        final CompactHashMap hashMap = this.map;
        final Map map = hashMap.f();
        if (map != null) {
            return map.entrySet().iterator();
        }
        // Without a delegate map, the iterator walks the compact storage of this map directly.
        return new CompactHashMapIterator(hashMap);
    }
}
