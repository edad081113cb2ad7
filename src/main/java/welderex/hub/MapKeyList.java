/*
 * Key set over a one-entry immutable map: contains is answered by a map lookup, while iteration
 * and copying into arrays go through the list given at construction.
 */
package welderex.hub;

import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class MapKeyList extends ImmutableSetBase {
    public final transient ImmutableMapBase map;
    public final transient ImmutableSetCache list;

    public MapKeyList(ImmutableMapBase immutableMapBase, SingleElementList singleElementList) {
        this.map = immutableMapBase;
        this.list = singleElementList;
    }

    @Override 
    public final int copyIntoArray(Object[] objArr) {
        return this.list.copyIntoArray(objArr);
    }

    @Override 
    public final boolean contains(@CheckForNull Object obj) {
        return this.map.get(obj) != null;
    }

    @Override 
    public final Iterator iterator() {
        return this.list.listIterator(0);
    }

    @Override 
    public final int size() {
        ((SingleEntryMap) this.map).getClass();
        return 1;
    }
}
