package welderex.hub;

import java.util.ListIterator;

public abstract class TransformingListIteratorAlt extends TransformingIterator implements ListIterator {
    public TransformingListIteratorAlt(ListIterator listIterator) {
        super(listIterator);
    }

    /**
     * add and set always throw, because a transformed element cannot be mapped back to the backing
     * list.
     */
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final boolean hasPrevious() {
        return ((ListIterator) this.backingIterator).hasPrevious();
    }

    public final int nextIndex() {
        return ((ListIterator) this.backingIterator).nextIndex();
    }

    public final Object previous() {
        // Applies the same transform as next, so both directions return transformed elements.
        return transform(((ListIterator) this.backingIterator).previous());
    }

    public final int previousIndex() {
        return ((ListIterator) this.backingIterator).previousIndex();
    }

    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
