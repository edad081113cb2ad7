/*
 * A live set view of a map's keys: membership, emptiness, size and iteration all read the map
 * directly, so map changes show through at once and nothing is copied.
 */
package welderex.hub;

import java.util.Map;

import javax.annotation.CheckForNull;

public class KeySetView extends DelegatingAbstractSet {
    public final Map map;

    public KeySetView(Map map) {
        // A null map fails here with NullPointerException at construction rather than on first
        // use.
        map.getClass();
        this.map = (Map) map;
    }

    @Override
    public final boolean contains(@CheckForNull Object key) {
        return this.map.containsKey(key);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    /** 按底层 map 的键遍历 */
    @Override
    public java.util.Iterator iterator() {
        return this.map.keySet().iterator();
    }
}
