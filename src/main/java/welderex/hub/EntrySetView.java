/*
 * Shows a BackingMap's entries as a Set that reads and writes through to that map. Each operation
 * first asks delegateMap(). When it returns a map, the call goes to that map's entry set;
 * otherwise the operation works directly on the backing map's key lookup, arrays and hash table.
 * Clear and remove therefore change the map itself.
 */
package welderex.hub;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import javax.annotation.CheckForNull;

public final class EntrySetView extends AbstractSet {
    public final BackingMap backingMap;

    public EntrySetView(BackingMap backingMap) {
        this.backingMap = backingMap;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final void clear() {
        this.backingMap.clear();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean contains(@CheckForNull Object obj) {
        BackingMap backingMap = this.backingMap;
        Map delegate = backingMap.delegateMap();
        if (delegate != null) {
            return delegate.entrySet().contains(obj);
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            // An entry matches only when its key is present and the stored value equals the
            // entry's value by equalsNullable, so a present key with a different value yields
            // false.
            int i = backingMap.indexOf(entry.getKey());
            return i != -1 && ImageRectMapper.equalsNullable(backingMap.valuesArray()[i], entry.getValue());
        }
        return false;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable, java.util.Set
    public final Iterator iterator() {
        BackingMap backingMap = this.backingMap;
        Map delegate = backingMap.delegateMap();
        return delegate != null ? delegate.entrySet().iterator() : new MapEntryIterator2(backingMap);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean remove(@CheckForNull Object obj) {
        BackingMap backingMap = this.backingMap;
        Map delegate = backingMap.delegateMap();
        if (delegate != null) {
            return delegate.entrySet().remove(obj);
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            // When needsAllocArrays() is true the entry is not searched at all and the method
            // returns false.
            if (!backingMap.needsAllocArrays()) {
                int i = backingMap.metadata;
                // the low five bits of the metadata hold the hash table size exponent
                int i2 = (1 << (i & 31)) - 1;
                Object key = entry.getKey();
                Object value = entry.getValue();
                Object obj2 = backingMap.table;
                Objects.requireNonNull(obj2);
                // With an exponent of 4 the mask is 15. removeEntry returns -1 when no entry
                // matches both key and value; any other result is the slot handed to
                // moveLastEntry.
                int removeEntry = HashTableHelper.removeEntry(key, value, i2, obj2, backingMap.entriesArray(), backingMap.keysArray(), backingMap.valuesArray());
                if (removeEntry != -1) {
                    backingMap.moveLastEntry(removeEntry, i2);
                    backingMap.entryCount--;
                    // Adding 32 raises the bits above the low five by one and leaves the size
                    // exponent unchanged.
                    backingMap.metadata += 32;
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        return this.backingMap.size();
    }
}
