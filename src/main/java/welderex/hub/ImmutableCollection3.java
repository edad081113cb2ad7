/*
 * Serves as a base for read-only collections, where every mutator throws
 * UnsupportedOperationException. toArray sizes a result array and lets the subclass fill it
 * through copyIntoArray. A subclass backed by an array can instead override internalArray and both
 * bounds, so toArray copies that range in one step.
 */
package welderex.hub;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Spliterator;

import javax.annotation.CheckForNull;

public abstract class ImmutableCollection3 extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override
    @Deprecated
    public final boolean add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Called only after internalArray returns non-null, so array-backed subclasses must override
     * both bounds together.
     */
    int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * The default of null makes toArray fall back to copyIntoArray.
     */
    @CheckForNull
    Object[] internalArray() {
        return null;
    }

    @Override
    @Deprecated
    public final boolean remove(@CheckForNull Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Spliterator spliterator() {
        return CollectionSpliterators.spliteratorOf(this);
    }

    @Override
    public final Object[] toArray() {
        // Passing the shared zero-length array gives an Object[] of exactly the right size. For an
        // empty collection, the shared EMPTY_ARRAY itself is returned.
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] other) {
        // Throws NullPointerException for a null array.
        other.getClass();
        int size = size();
        // Example: with size 3, a length-5 array is kept and slot 3 is set to null. A length-2
        // array is replaced by a new length-3 array of the same component type.
        if (other.length < size) {
            Object[] internal = internalArray();
            if (internal != null) {
                // The end bound is exclusive, and the copy takes the runtime type of the given
                // array.
                return Arrays.copyOfRange(
                        internal, internalArrayStart(), internalArrayEnd(), other.getClass());
            }
            if (other.length != 0) {
                other =
                        Arrays.copyOf(other, 0);
            }
            other = Arrays.copyOf(other, size);
        } else if (other.length > size) {
            // Mark the end of the elements, as the Collection.toArray contract asks.
            other[size] = null;
        }
        // The int that copyIntoArray returns is ignored here.
        copyIntoArray(other);
        return other;
    }

    /**
     * dst always has room for size() elements when this is called.
     */
    abstract int copyIntoArray(Object[] dst);

}
