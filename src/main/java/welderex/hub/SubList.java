/*
 * Read-only view of length elements of a parent ImmutableList, starting at offset, that returns
 * the parent's backing array as its own.
 */
package welderex.hub;

import javax.annotation.CheckForNull;

public final class SubList extends ImmutableList {
    public final ImmutableList parent;
    public final transient int offset;
    public final transient int length;

    public SubList(ImmutableList parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    @CheckForNull
    public final Object[] internalArray() {
        return parent.internalArray();
    }

    @Override
    public final int internalArrayStart() {
        return parent.internalArrayStart() + offset;
    }

    @Override
    public final int internalArrayEnd() {
        // The end is the parent's start plus offset plus length. With offset 2 and length 3 over a
        // parent starting at 0, the view spans indices 2 to 5, exclusive.
        return parent.internalArrayStart() + offset + length;
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final Object get(int index) {
        Preconditions.checkElementIndex(index, this.length);
        // The index is checked against this view's length and then shifted, so get(1) with offset
        // 2 reads parent.get(3).
        return parent.get(index + this.offset);
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
        // The bounds are converted to parent coordinates, so a nested sub-list refers to the
        // parent directly instead of stacking views.
        return this.parent.subList(fromIndex + offset, toIndex + offset);
    }
}
