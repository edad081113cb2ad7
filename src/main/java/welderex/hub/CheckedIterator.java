/*
 * Iterator over an ObservableCollection's current delegate collection that fails fast if the owner
 * switches to another delegate. Both constructors capture the delegate that exists at creation.
 * Before every hasNext and next call, the owner gets a chance to refresh, and the live delegate is
 * compared with the captured one. remove goes to the underlying iterator and then lets the owner
 * react to a possibly emptied collection.
 */
package welderex.hub;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class CheckedIterator implements Iterator {
    public final Iterator iterator;
    public final ObservableCollection owner;
    public final Collection expectedCollection;

    public CheckedIterator(ObservableCollection collection) {
        this.owner = collection;
        this.expectedCollection = collection.delegate;
        // A List delegate gets a listIterator and any other collection a plain iterator. The
        // second constructor instead accepts a ListIterator supplied by the caller.
        this.iterator = this.expectedCollection instanceof List
                ? ((List) this.expectedCollection).listIterator()
                : this.expectedCollection.iterator();
    }

    public CheckedIterator(ObservableCollection collection, ListIterator listIterator) {
        this.owner = collection;
        this.expectedCollection = collection.delegate;
        this.iterator = listIterator;
    }

    @Override
    public final boolean hasNext() {
        checkForComodification();
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        checkForComodification();
        return this.iterator.next();
    }

    @Override
    public final void remove() {
        // No comodification check runs before removing. removeIfEmpty runs after the element is
        // gone, so it sees the shrunken collection.
        this.iterator.remove();
        ObservableCollection owner = this.owner;
        owner.removeIfEmpty();
    }

    final void checkForComodification() {
        ObservableCollection owner = this.owner;
        owner.refreshIfEmpty();
        // The check compares identity, not equality, so swapping in an equal but distinct
        // collection still throws.
        if (owner.delegate != this.expectedCollection) {
            throw new ConcurrentModificationException();
        }
    }
}
