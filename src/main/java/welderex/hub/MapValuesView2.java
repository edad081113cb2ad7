/*
 * Exposes the values of a Map as a live collection: size, emptiness, containment and clear go
 * straight to the map, and iteration wraps the entry-set iterator in MapValuesIterator. Each
 * removal method first tries the AbstractCollection version, which works through that iterator,
 * and falls back to finding matching entries and removing them by key if the iterator throws
 * UnsupportedOperationException.
 */
package welderex.hub;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * 映射值视图
 */
public final class MapValuesView2 extends AbstractCollection {
    public final Map map;

    public MapValuesView2(Map map) {
        this.map = (Map) map;
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(@CheckForNull Object o) {
        return map.containsValue(o);
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        Iterator it = map.entrySet().iterator();
        return new MapValuesIterator(it);
    }

    @Override
    public final boolean remove(@CheckForNull Object obj) {
        try {
            // AbstractCollection.remove locates the value through iterator() and calls
            // Iterator.remove on it.
            return super.remove(obj);
        } catch (UnsupportedOperationException e) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                // Only the first entry holding the value is removed; other keys mapped to an equal
                // value stay.
                if (ValueEquality.equalsNullSafe(obj, entry.getValue())) {
                    map.remove(entry.getKey());
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        // Throws NullPointerException for a null argument before anything in the map changes.
        collection.getClass();
        try {
            return super.removeAll(collection);
        } catch (UnsupportedOperationException e) {
            // Keys are collected first and removed afterwards, so the entry set is not changed
            // while being iterated.
            HashSet set = new HashSet();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    set.add(entry.getKey());
                }
            }
            return map.keySet().removeAll(set);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        try {
            return super.retainAll(collection);
        } catch (UnsupportedOperationException e) {
            HashSet set = new HashSet();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    set.add(entry.getKey());
                }
            }
            // Keeps only keys whose value is in the collection: with {a=1, b=2} and [1], the set
            // is {a} and b is removed.
            return map.keySet().retainAll(set);
        }
    }

    @Override
    public final int size() {
        return map.size();
    }
}
