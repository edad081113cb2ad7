/*
 * Base list iterator whose add, remove and set always throw UnsupportedOperationException;
 * subclasses supply the traversal methods.
 */
package welderex.hub;

import java.util.Iterator;
import java.util.ListIterator;

public abstract class ReadOnlyListIterator implements ListIterator, Iterator {

    @Deprecated
    public final void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void add(Object e) {
        throwUnsupported();
        // Never reached, because throwUnsupported always throws first.
        throw null;
    }

    @Override
    public final void remove() {
        throwUnsupported();
        throw null;
    }

    @Override
    @Deprecated
    public final void set(Object e) {
        throwUnsupported();
        throw null;
    }
}
