/*
 * An immutable list over the first count slots of an array it keeps without copying; EMPTY is a
 * shared zero-length instance.
 */
package welderex.hub;

import java.util.Objects;

public final class ImmutableObjectArray extends CompactImmutableList {
    public final transient Object[] elements;
    public final transient int count;
    public static final ImmutableObjectArray EMPTY = new ImmutableObjectArray(new Object[0], 0);

    public ImmutableObjectArray(Object[] objArr, int i) {
        this.elements = objArr;
        this.count = i;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        Object[] source = this.elements;
        int i = this.count;
        // Copies count elements to the start of objArr, which must have at least count slots, and
        // returns how many were written.
        System.arraycopy(source, 0, objArr, 0, i);
        return i;
    }

    @Override
    public final int internalLength() {
        return this.count;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override // java.util.List
    public final Object get(int i) {
        // Checks against count, not the array length, so slots past count stay unreachable.
        IndexChecks.checkElementIndex(i, this.count);
        Object obj = this.elements[i];
        // A null element throws instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return this.count;
    }
}
