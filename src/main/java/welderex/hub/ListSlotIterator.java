/*
 * Provides a bidirectional list iterator over a CachedCollection, driven by a single cursor index
 * that sits between elements. The size is captured once at construction, so the bounds checks
 * never see later growth or shrinking of the collection. Forward moves read the element at the
 * cursor and then advance. Backward moves step back first and then read, so a next followed by
 * previous returns the same element. moveForward/moveBackward and next/previous follow the same
 * rules.
 */
package welderex.hub;

import java.util.NoSuchElementException;

public final class ListSlotIterator
    extends ReadOnlyListIterator {

    public final CachedCollection list;
    public int index;
    public final int size;

    public ListSlotIterator(final CachedCollection cachedCollection, int startIndex) {
        this.list = cachedCollection;
        int size = cachedCollection.size();
        IndexChecks.checkPositionIndex(startIndex, size);
        this.size = size;
        this.index = startIndex;
    }

    public final boolean canMoveForward() {
        // With size 3 the cursor runs from 0 to 3; at 3 no forward move remains.
        return this.index < this.size;
    }

    public final boolean canMoveBackward() {
        return this.index > 0;
    }

    public final Object moveForward() {
        if (!canMoveForward()) {
            throw new NoSuchElementException();
        }
        // Post-increment returns the old cursor, e.g. index 1 reads element 1 and leaves the
        // cursor at 2.
        int current = this.index++;
        return this.list.get(current);
    }

    public final Object moveBackward() {
        if (!canMoveBackward()) {
            throw new NoSuchElementException();
        }
        // Pre-decrement steps back first, e.g. cursor 2 reads element 1 and leaves the cursor at
        // 1.
        int current = --this.index;
        return this.list.get(current);
    }

    @Override
    public final boolean hasNext() {
        boolean bl = false;
        if (this.index < this.size) {
            bl = true;
        }
        return bl;
    }

    @Override
    public final boolean hasPrevious() {
        boolean bl = false;
        if (this.index > 0) {
            bl = true;
        }
        return bl;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            final int index = this.index;
            this.index = index + 1;
            return this.list.get(index);
        }
        throw new NoSuchElementException();
    }

    /**
     * nextIndex is the cursor itself and previousIndex is one less, so at the start previousIndex
     * is -1.
     */
    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            int index;
            --this.index;
            final Object object = this.list.get(index = this.index);
            return object;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }
}
