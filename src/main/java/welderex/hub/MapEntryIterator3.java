/*
 * Iterates a multimap's map view, turning each key and its stored list into an entry whose value
 * is a list wrapper bound to the multimap and that key. It remembers the collection last returned,
 * so remove can drop the map entry and empty that collection. remove is allowed once after each
 * next.
 */
package welderex.hub;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

public final class MapEntryIterator3 implements Iterator {
    @CheckForNull
    public Collection currentValues;
    public final Iterator entryIterator;
    public final MultimapAsMap owner;

    public MapEntryIterator3(MultimapAsMap view) {
        this.owner = view;
        this.entryIterator = view.submap.entrySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.entryIterator.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry entry = (Map.Entry) this.entryIterator.next();
        // Kept for remove, which clears this exact collection.
        this.currentValues = (Collection) entry.getValue();
        Object key = entry.getKey();
        Collection collection = (Collection) entry.getValue();
        ListMultimapBase multimap = (ListMultimapBase) this.owner.multimap;
        List list = (List) collection;
        return new ImmutableEntry(key, list instanceof RandomAccess ? new RandomAccessValueList(multimap, key, list, null) : new WrappedValueList(multimap, key, list, null));
    }

    @Override
    public final void remove() {
        int hasCurrent;
        if (this.currentValues != null) {
            hasCurrent = 1;
        } else {
            hasCurrent = 0;
        }
        if (hasCurrent != 0) {
            this.entryIterator.remove();
            // These calls only throw if owner.multimap or currentValues is null, and their results
            // are discarded.
            this.owner.multimap.getClass();
            this.currentValues.size();
            // Clearing the removed collection also empties it for any wrapper still holding it.
            this.currentValues.clear();
            // Resetting to null makes a second remove without a next throw IllegalStateException.
            this.currentValues = null;
            return;
        }
        throw new IllegalStateException("no calls to next() since the last call to remove()");
    }
}
