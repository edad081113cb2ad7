/*
 * Read-only ListIterator over a z75 that moves a cursor between 0 and the size read at
 * construction. next reads at the cursor then advances, while previous steps back then reads, so
 * next followed by previous returns the same element.
 */
package welderex.hub;

import java.util.NoSuchElementException;

public final class ListIndexIterator extends g85 {
    public int cursor;
    public final z75 list;
    public final int size;

    public ListIndexIterator(z75 immutableList, int i) {
        super();
        int size2 = immutableList.size();
        p75.b(i, size2);
        // Size is fixed here; the bounds checks never re-read the list's size.
        this.size = size2;
        this.cursor = i;
        this.list = immutableList;
    }

    public final boolean hasNextElement() {
        return this.cursor < this.size;
    }

    public final boolean hasPreviousElement() {
        return this.cursor > 0;
    }

    public final Object nextElement() {
        if (hasNextElement()) {
            z75 immutableList = this.list;
            int i = this.cursor;
            this.cursor = i + 1;
            return immutableList.get(i);
        }
        throw new NoSuchElementException();
    }

    /**
     * With three elements and cursor 3, previous returns get(2) and cursor becomes 2, so nextIndex
     * is 2 and previousIndex 1; at cursor 0 previousIndex is -1 and previous throws
     * NoSuchElementException.
     */
    public final Object previousElement() {
        if (hasPreviousElement()) {
            z75 immutableList = this.list;
            int i = this.cursor - 1;
            this.cursor = i;
            return immutableList.get(i);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return hasNextElement();
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return hasPreviousElement();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        return nextElement();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.cursor;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        return previousElement();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.cursor - 1;
    }
}
