/*
 * Walks the keys of a map whose values are collections by stepping through an entry iterator.
 * remove() deletes the current entry through the delegate and then empties that entry's
 * collection.
 */
package welderex.hub;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class MapEntryIterator implements Iterator {
    public final Iterator delegate;
    @CheckForNull
    public Map.Entry currentEntry;
    public final MultimapKeys backingMap;

    public MapEntryIterator(MultimapKeys multimapKeys, Iterator it) {
        this.delegate = it;
        this.backingMap = multimapKeys;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry entry = (Map.Entry) this.delegate.next();
        // Keeps the last entry so remove() can reach its collection. remove() resets it to null,
        // so a second remove without next() throws.
        this.currentEntry = entry;
        return entry.getKey();
    }

    @Override
    public final void remove() {
        Map.Entry entry = this.currentEntry;
        if (entry == null) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
        // The collection is read before the delegate removes the entry and cleared afterwards, so
        // anything else holding it sees it empty.
        Collection collection = (Collection) entry.getValue();
        this.delegate.remove();
        this.backingMap.multimap.getClass();
        collection.size();
        collection.clear();
        this.currentEntry = null;
    }
}
