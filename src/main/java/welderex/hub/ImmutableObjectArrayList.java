/*
 * Presents the first size slots of a backing array as an immutable list and shares that array
 * rather than copying it; slots past size are ignored.
 */
package welderex.hub;

public final class ImmutableObjectArrayList extends ImmutableSetCache {
    public static final ImmutableObjectArrayList EMPTY = new ImmutableObjectArrayList(new Object[0], 0);
    public final transient Object[] values;
    public final transient int size;

    public ImmutableObjectArrayList(Object[] objArr, int i) {
        this.values = objArr;
        this.size = i;
    }

    @Override
    public final int internalArrayEnd() {
        return this.size;
    }

    @Override
    public final Object[] internalArray() {
        return this.values;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        Object[] objArr2 = this.values;
        int i = this.size;
        // The destination must hold at least size slots from index 0, and the returned count tells
        // the caller how many were filled.
        System.arraycopy(objArr2, 0, objArr, 0, i);
        return i;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object get(int i) {
        ElementChecks.checkElementIndex(i, this.size);
        Object obj = this.values[i];
        // getClass throws a NullPointerException for a null slot, so get never returns null.
        obj.getClass();
        return obj;
    }
}
