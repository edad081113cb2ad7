/*
 * Read-only Iterator base whose next works only on w95 instances: while field b is below c it
 * returns d.f of b and increments b, otherwise it throws NoSuchElementException; remove always
 * throws.
 */
package welderex.hub;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class IndexedIterator2 implements Iterator {
    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Iterator
    public final Object next() {
        w95 iterator = (w95) this;
        int position = iterator.b;
        if (position < iterator.c) {
            iterator.b = position + 1;
            return iterator.d.f(position);
        }
        throw new NoSuchElementException();
    }
}
