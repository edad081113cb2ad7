/*
 * Live view of a CompactHashMap's values. size and clear go straight to the map. Iteration uses
 * the delegate map's values when backingMap() returns one, and otherwise an EntryIterator built on
 * the map itself.
 */
package welderex.hub;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

public final class MapValuesView extends AbstractCollection {
    public final CompactHashMap backing;

    public MapValuesView(CompactHashMap compactHashMap) {
        super();
        backing = compactHashMap;
    }

    @Override
    public final void clear() {
        backing.clear();
    }

    @Override
    public final Iterator iterator() {
        CompactHashMap map = backing;
        Map delegate = map.backingMap();
        if (delegate != null) {
            return delegate.values().iterator();
        }
        return new EntryIterator(map);
    }

    @Override
    public final int size() {
        return backing.size();
    }
}
