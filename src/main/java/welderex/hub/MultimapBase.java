/*
 * Stores several values per key as a map of key to ArrayList, creating each list on first put for
 * that key.
 */
package welderex.hub;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public abstract class MultimapBase extends MultimapParent implements Serializable {
    public final transient Map map;

    public MultimapBase(BackingMap map) {
        // The backing map must start empty, so every list in it is one that put created.
        if (!map.isEmpty()) {
            throw new IllegalArgumentException();
        }
        this.map = map;
    }

    @Override
    public final boolean put(Object key, Long value) {
        Map map = this.map;
        Collection collection = (Collection) map.get(key);
        if (collection == null) {
            // A new list starts with capacity 3 and is added to the map only after it holds the
            // value.
            collection = new ArrayList(3);
            if (collection.add(value)) {
                map.put(key, collection);
                return true;
            }
            throw new AssertionError("New Collection violated the Collection spec");
        }
        // Duplicate values are kept, since an ArrayList accepts them.
        if (collection.add(value)) {
            return true;
        }
        return false;
    }
}
