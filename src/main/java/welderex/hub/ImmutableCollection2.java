/*
 * Base for read-only collections: every mutating method throws UnsupportedOperationException.
 * Subclasses supply copyIntoArray and may expose a backing array through internalArray, with start
 * and end offsets. When the destination is too small, toArray copies that backing range directly;
 * otherwise it fills the given array, or a newly sized one, through copyIntoArray.
 */
package welderex.hub;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Spliterator;

import javax.annotation.CheckForNull;

public abstract class ImmutableCollection2 extends AbstractCollection<Object> implements Serializable
{
    /**
     * Shared zero-length template, so toArray() gets an exact-size Object[] without allocating a
     * template on each call.
     */
    public static final Object[] EMPTY_ARRAY;
    
    static {
        EMPTY_ARRAY = new Object[0];
    }
    
    @Override
    @Deprecated
    public final boolean add(final Object o) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    @Deprecated
    public final boolean addAll(final Collection collection) {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Subclasses write their elements into dst starting at index 0; toArray makes sure dst has at
     * least size() slots before calling.
     */
    abstract int copyIntoArray(final Object[] dst);
    
    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Returning null tells toArray there is no backing array, so the start and end accessors,
     * which throw here, are reached only when a subclass overrides this.
     */
    @CheckForNull
    Object[] internalArray() {
        return null;
    }
    
    int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }
    
    int internalArrayStart() {
        throw new UnsupportedOperationException();
    }
    
    @Override
    @Deprecated
    public final boolean remove(@CheckForNull final Object o) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    @Deprecated
    public final boolean removeAll(final Collection collection) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    @Deprecated
    public final boolean retainAll(final Collection collection) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final Spliterator spliterator() {
        return CollectionSpliterators.spliteratorOf((Collection<?>)this);
    }
    
    @Override
    public final Object[] toArray() {
        return this.toArray(ImmutableCollection2.EMPTY_ARRAY);
    }
    
    @Override
    public final Object[] toArray(final Object[] original) {
        // Calling getClass throws NullPointerException for a null argument before any work is
        // done.
        original.getClass();
        final int size = this.size();
        final int length = original.length;
        Object[] array = original;
        if (length < size) {
            final Object[] internalArray = this.internalArray();
            if (internalArray != null) {
                // The range copy keeps the caller's component type, e.g. a String[] argument
                // yields a String[].
                return Arrays.copyOfRange(internalArray, this.internalArrayStart(), this.internalArrayEnd(), original.getClass());
            }
            Object[] copy;
            // A zero-length argument is reused as the template; otherwise it is trimmed to length
            // 0 first, so Arrays.copyOf builds a new array of exactly size with the same component
            // type and none of the argument's elements.
            if (length == 0) {
                copy = original;
            }
            else {
                copy = Arrays.copyOf(original, 0);
            }
            array = Arrays.copyOf(copy, size);
        }
        else if (length > size) {
            // An oversized array gets null right after the last element so callers can find the
            // end; e.g. size 3 in a length-5 array sets slot 3.
            array[size] = null;
        }
        this.copyIntoArray(array);
        return array;
    }
}
