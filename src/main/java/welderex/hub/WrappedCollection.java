/*
 * Holds one key's values in a map-backed multimap as a live Collection. Every mutation adjusts the
 * owner's totalSize by the size change and keeps the owner's map in step: a collection that
 * becomes non-empty is put back under its key, and one that becomes empty is removed. Nested views
 * hold a parent and defer map updates and freshness checks to the root ancestor, which rereads the
 * map whenever its own collection is empty.
 */
package welderex.hub;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

import javax.annotation.CheckForNull;

public class WrappedCollection extends AbstractCollection {
    public final Object key;
    /**
     * Not final, because refreshDelegate swaps it for the owner's current collection when a root
     * view's collection is empty.
     */
    public Collection delegate;
    public final MapBackedMultimap owner;
    @CheckForNull
    public final WrappedCollection parent;
    @CheckForNull
    public final Collection expectedDelegate;

    public WrappedCollection(MapBackedMultimap owner, Object key, Collection delegate, WrappedCollection parent) {
        this.owner = owner;
        this.key = key;
        this.delegate = delegate;
        this.parent = parent;
        this.expectedDelegate = parent == null ? null : parent.delegate;
    }

    /**
     * Only the root view writes to the map, and it stores its own delegate.
     */
    final void refreshMapEntry() {
        if (parent != null) {
            parent.refreshMapEntry();
        } else {
            owner.map.put(key, delegate);
        }
    }

    @Override
    public final boolean add(Object value) {
        refreshDelegate();
        // wasEmpty is read after the refresh. Example: on an empty delegate, add("a") raises
        // totalSize by 1 and puts the delegate back under the key.
        boolean wasEmpty = delegate.isEmpty();
        boolean changed = delegate.add(value);
        if (changed) {
            owner.totalSize++;
            if (wasEmpty) {
                refreshMapEntry();
            }
        }
        return changed;
    }

    @Override
    public final boolean addAll(Collection c) {
        if (c.isEmpty()) {
            return false;
        }
        // size() also refreshes the delegate. Example: size 2, then adding three values into a
        // set-backed delegate where one is a duplicate, gives newSize 4 and raises totalSize by 2.
        int oldSize = size();
        boolean changed = delegate.addAll(c);
        if (changed) {
            int newSize = delegate.size();
            owner.totalSize += newSize - oldSize;
            if (oldSize == 0) {
                refreshMapEntry();
            }
        }
        return changed;
    }

    final void removeIfEmpty() {
        if (parent != null) {
            parent.removeIfEmpty();
        } else if (delegate.isEmpty()) {
            owner.map.remove(key);
        }
    }

    @Override
    public final void clear() {
        // An empty collection returns early, with no map lookup or removal. Otherwise totalSize
        // drops by the full old size, and the key is removed.
        int oldSize = size();
        if (oldSize == 0) {
            return;
        }
        delegate.clear();
        owner.totalSize -= oldSize;
        removeIfEmpty();
    }

    @Override
    public final boolean contains(@CheckForNull Object o) {
        refreshDelegate();
        return delegate.contains(o);
    }

    @Override
    public final boolean containsAll(Collection c) {
        refreshDelegate();
        return delegate.containsAll(c);
    }

    @Override
    public final boolean equals(@CheckForNull Object o) {
        // The identity check returns before any refresh.
        if (o == this) {
            return true;
        }
        refreshDelegate();
        return delegate.equals(o);
    }

    @Override
    public final int hashCode() {
        refreshDelegate();
        return delegate.hashCode();
    }

    @Override
    public final Iterator iterator() {
        // Refreshes first so the iterator starts from the current delegate.
        refreshDelegate();
        return new CollectionIterator(this);
    }

    @Override
    public final boolean remove(@CheckForNull Object o) {
        refreshDelegate();
        boolean changed = delegate.remove(o);
        if (changed) {
            // Each successful remove lowers totalSize by one; removeIfEmpty drops the key once the
            // last value is gone.
            owner.totalSize--;
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public final boolean removeAll(Collection c) {
        if (c.isEmpty()) {
            return false;
        }
        int oldSize = size();
        boolean changed = delegate.removeAll(c);
        if (changed) {
            int newSize = delegate.size();
            owner.totalSize += newSize - oldSize;
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection c) {
        // A null c throws NullPointerException here, before the delegate is touched.
        c.getClass();
        int oldSize = size();
        boolean changed = delegate.retainAll(c);
        if (changed) {
            int newSize = delegate.size();
            owner.totalSize += newSize - oldSize;
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public final int size() {
        refreshDelegate();
        return delegate.size();
    }

    @Override
    public final String toString() {
        refreshDelegate();
        return delegate.toString();
    }

    // Checks the parent chain for concurrent changes, or picks up the owner's current collection for this key.
    final void refreshDelegate() {
        if (parent != null) {
            parent.refreshDelegate();
            if (parent.delegate != expectedDelegate) {
                throw new ConcurrentModificationException();
            }
        } else if (delegate.isEmpty()) {
            Collection fresh = (Collection) owner.map.get(key);
            if (fresh != null) {
                delegate = fresh;
            }
        }
    }
}
