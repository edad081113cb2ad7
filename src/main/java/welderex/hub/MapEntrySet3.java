/*
 * An immutable set of map entries that reports a size of one and answers membership by looking the
 * entry's key up in the backing map. Iteration, list iteration and array copying all go through a
 * SimpleEntryList built from this set on first use and kept in asListCache, so later calls reuse
 * it.
 */
package welderex.hub;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class MapEntrySet3 extends AbstractImmutableSet {
    public final transient wn5 map;
    public final transient Object[] elements;
    public final transient int size;

    public MapEntrySet3(wn5 map, Object[] objArr) {
        this.map = map;
        this.elements = objArr;
        // Size is fixed at 1 whatever the array's length.
        this.size = 1;
    }

    @Override
    public final int copyIntoArray(Object[] objArr, int i) {
        // Created once here or in either iterator method, then shared by all three.
        AbstractEntryList abstractEntryList = this.asListCache;
        if (abstractEntryList == null) {
            abstractEntryList = new SimpleEntryList(this);
            this.asListCache = abstractEntryList;
        }
        return abstractEntryList.copyIntoArray(objArr, i);
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry with a null value never matches, and any object that is not a Map.Entry
            // returns false.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final IndexedListIterator listIterator() {
        AbstractEntryList abstractEntryList = this.asListCache;
        if (abstractEntryList == null) {
            abstractEntryList = new SimpleEntryList(this);
            this.asListCache = abstractEntryList;
        }
        return abstractEntryList.listIterator(0);
    }

    @Override
    public final Iterator iterator() {
        AbstractEntryList abstractEntryList = this.asListCache;
        if (abstractEntryList == null) {
            abstractEntryList = new SimpleEntryList(this);
            this.asListCache = abstractEntryList;
        }
        return abstractEntryList.listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
