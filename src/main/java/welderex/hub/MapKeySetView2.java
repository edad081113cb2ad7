/*
 * Exposes the keys of a BackingMap as a live Set: size, contains and clear go straight to the map.
 * Iteration and removal use the map's delegate Map when delegateOrNull returns one, and otherwise
 * the map's own entry storage through BackingMapKeyIterator and removeEntry.
 */
package welderex.hub;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * 映射键集合视图
 */
public final class MapKeySetView2 extends AbstractSet {
    public final BackingMap map;

    public MapKeySetView2(BackingMap backingMap) {
        map = backingMap;
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {
        return map.containsKey(obj);
    }

    @Override
    public final Iterator iterator() {
        BackingMap backingMap = map;
        Map delegate = backingMap.delegateOrNull();
        // Chosen per call, so an iterator follows whichever storage the map uses at that moment.
        return delegate != null ? delegate.keySet().iterator() : new BackingMapKeyIterator(backingMap);
    }

    @Override
    public final boolean remove(@CheckForNull Object obj) {
        BackingMap backingMap = map;
        Map delegate = backingMap.delegateOrNull();
        boolean removed;
        if (delegate != null) {
            removed = delegate.keySet().remove(obj);
        } else {
            // removeEntry returns BackingMap.NOT_FOUND when the key is absent; any other result is
            // reported as a successful removal.
            if (backingMap.removeEntry(obj) != BackingMap.NOT_FOUND) {
                return true;
            }
            removed = false;
        }
        return removed;
    }

    @Override
    public final int size() {
        return map.size();
    }
}
