package welderex.hub;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class SmallSortedMap extends AbstractMap {
    public volatile EntrySet entrySetView;
    public boolean immutable;
    public Object[] entries;
    public static final int DEFAULT_INDEX = 0;
    public int entryCount;
    public Map overflow = Collections.emptyMap();
    public Map descendingOverflow = Collections.emptyMap();

    public SmallSortedMap() {
    }

    public SmallSortedMap(int ignored) {
    }

    /**
     * Makes this map immutable.  All subsequent modifications will throw an
     * {@link UnsupportedOperationException}.
     */
    public void makeImmutable() {
        if (!immutable) {
            overflow = overflow.isEmpty() ?
                    Collections.emptyMap() : Collections.unmodifiableMap(overflow);
            descendingOverflow = descendingOverflow.isEmpty() ?
                    Collections.emptyMap() : Collections.unmodifiableMap(descendingOverflow);
            immutable = true;
        }
    }

    /**
     * Returns the {@link Entry2} in the sorted entry list at the given {@code index}.
     */
    public final Entry2 getEntry(final int index) {
        if (index >= entryCount) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        return (Entry2) entries[index];
    }

    /**
     * Returns the number of entries in the sorted entries list.
     */
    public final int getEntryCount() {
        return entryCount;
    }

    @Override
    public final int size() {
        return entryCount + overflow.size();
    }

    @Override
    public final Object get(final Object object) {
        final Comparable key = (Comparable) object;
        final int index = binarySearch(key);
        if (index >= 0) {
            return ((Entry2) entries[index]).value;
        }
        return overflow.get(key);
    }

    @Override
    public final Object put(final Object object, final Object object2) {
        return putEntry((Comparable) object, object2);
    }

    @Override
    public final void clear() {
        checkMutable();
        if (entryCount != 0) {
            entries = null;
            entryCount = 0;
        }
        if (!overflow.isEmpty()) {
            overflow.clear();
        }
    }

    @Override
    public final boolean containsKey(final Object object) {
        final Comparable key = (Comparable) object;
        return binarySearch(key) >= 0 || overflow.containsKey(key);
    }

    @Override
    public final Set entrySet() {
        if (entrySetView == null) {
            entrySetView = new EntrySet(this);
        }
        return entrySetView;
    }

    /**
     * Returns the entries of the overflow map, or an empty set if there are none.
     */
    public final Set getOverflowEntries() {
        return (Set) (overflow.isEmpty() ? Collections.emptySet() : overflow.entrySet());
    }

    /**
     * Helper method that checks whether the object is mutable and throws an
     * {@link UnsupportedOperationException} if not.
     */
    public final void checkMutable() {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Helper method that performs a binary search for key in the entries list. No bounds checking
     * is done on the indices.
     */
    public final int binarySearch(final Comparable key) {
        int lo = 0;
        int hi = entryCount - 1;

        // Optimization: For the common case in which entries are added in ascending order, check
        // for the last entry to avoid a binary search.
        if (hi >= 0) {
            final int cmp = key.compareTo(((Entry2) entries[hi]).key);
            if (cmp > 0) {
                return -(hi + 2);
            } else if (cmp == 0) {
                return hi;
            }
        }

        while (lo <= hi) {
            final int mid = (lo + hi) / 2;
            final int cmp = key.compareTo(((Entry2) entries[mid]).key);

            if (cmp < 0) {
                hi = mid - 1;
            } else if (cmp > 0) {
                lo = mid + 1;
            } else {
                return mid;
            }
        }
        return -(lo + 1);
    }

    /**
     * Helper method that puts the key/value into either the sorted entries list or the unsorted
     * overflow map after doing a binary search of the sorted entries list and returns the old
     * value.
     */
    @SuppressWarnings("unchecked")
    public final Object putEntry(final Comparable key, final Object object) {
        checkMutable();
        final int index = binarySearch(key);
        if (index >= 0) {
            return ((Entry2) entries[index]).setValue(object);
        }
        checkMutable();
        if (entries == null) {
            entries = new Object[16];
        }

        final int insertionPoint = -(index + 1);
        if (insertionPoint >= 16) {
            return getOverflow().put(key, object);
        }
        // The array is full: move its last entry into the overflow map.
        if (entryCount == 16) {
            final Entry2 lastEntry = (Entry2) entries[16 - 1];
            entryCount = 16 - 1;
            getOverflow().put(lastEntry.key, lastEntry.value);
        }
        System.arraycopy(entries, insertionPoint, entries, insertionPoint + 1, 16 - insertionPoint - 1);
        entries[insertionPoint] = new Entry2(this, key, object);
        entryCount++;
        return null;
    }

    @Override
    public final Object remove(final Object object) {
        checkMutable();
        final Comparable key = (Comparable) object;
        final int index = binarySearch(key);
        if (index >= 0) {
            return removeEntryAt(index);
        }
        if (overflow.isEmpty()) {
            return null;
        }
        return overflow.remove(key);
    }

    public final Object removeEntryAt(final int index) {
        checkMutable();
        final Object value = ((Entry2) entries[index]).value;
        System.arraycopy(entries, index + 1, entries, index, entryCount - index - 1);
        entryCount--;
        // Refill the freed array slot with the smallest overflow entry.
        if (!overflow.isEmpty()) {
            final Iterator iterator = getOverflow().entrySet().iterator();
            final Map.Entry entry = (Map.Entry) iterator.next();
            entries[entryCount] = new Entry2(this, (Comparable) entry.getKey(), entry.getValue());
            entryCount++;
            iterator.remove();
        }
        return value;
    }

    /**
     * Returns the overflow entries as a mutable sorted map.
     */
    public final SortedMap getOverflow() {
        checkMutable();
        if (overflow.isEmpty() && !(overflow instanceof TreeMap)) {
            overflow = new TreeMap();
            descendingOverflow = ((TreeMap) overflow).descendingMap();
        }
        return (SortedMap) overflow;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmallSortedMap)) {
            return super.equals(obj);
        }
        final SmallSortedMap other = (SmallSortedMap) obj;
        final int size = size();
        if (size != other.size()) {
            return false;
        }
        final int numArrayEntries = getEntryCount();
        if (numArrayEntries != other.getEntryCount()) {
            return entrySet().equals(other.entrySet());
        }
        for (int i = 0; i < numArrayEntries; i++) {
            if (!getEntry(i).equals(other.getEntry(i))) {
                return false;
            }
        }
        if (numArrayEntries != size) {
            return overflow.equals(other.overflow);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int h = 0;
        final int listSize = getEntryCount();
        for (int i = 0; i < listSize; i++) {
            h += entries[i].hashCode();
        }
        if (overflow.size() > 0) {
            h += overflow.hashCode();
        }
        return h;
    }
}
