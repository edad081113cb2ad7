/*
 * List iterator over a wrapped collection's delegate list. Every operation first checks for
 * concurrent modification and then forwards to the inner ListIterator. Adding through it also
 * raises the owner's totalSize and tells the collection when it goes from empty to non-empty.
 */
package welderex.hub;

import java.util.List;
import java.util.ListIterator;

public final class WrappedListIterator extends CheckedIterator implements ListIterator {
    public final WrappedCollection collection;

    public WrappedListIterator(WrappedCollection wrappedCollection) {
        super(wrappedCollection);
        this.collection = wrappedCollection;
    }

    @Override
    public final void add(Object obj) {
        WrappedCollection wrappedCollection = this.collection;
        // Emptiness is read before the add; checking afterward would always see a non-empty
        // collection, and onFirstElementAdded would never run.
        boolean isEmpty = wrappedCollection.isEmpty();
        checkForComodification();
        ((ListIterator) this.iterator).add(obj);
        // totalSize rises only after the inner add returns, so an add that throws leaves the count
        // unchanged.
        wrappedCollection.owner.totalSize++;
        if (isEmpty) {
            wrappedCollection.onFirstElementAdded();
        }
    }

    @Override
    public final boolean hasPrevious() {
        checkForComodification();
        return ((ListIterator) this.iterator).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        checkForComodification();
        return ((ListIterator) this.iterator).nextIndex();
    }

    @Override
    public final Object previous() {
        checkForComodification();
        return ((ListIterator) this.iterator).previous();
    }

    @Override
    public final int previousIndex() {
        checkForComodification();
        return ((ListIterator) this.iterator).previousIndex();
    }

    @Override
    public final void set(Object obj) {
        // set replaces an element without changing the size, so no count update follows.
        checkForComodification();
        ((ListIterator) this.iterator).set(obj);
    }

    /**
     * Starts iteration at index i of the delegate, which must be a List; listIterator throws
     * IndexOutOfBoundsException for i below 0 or above its size.
     */
    public WrappedListIterator(WrappedCollection wrappedCollection, int i) {
        super(wrappedCollection, ((List) wrappedCollection.delegate).listIterator(i));
        this.collection = wrappedCollection;
    }
}
