package welderex.hub;

import androidx.annotation.IntRange;

/**
 * A bounded position iterator.
 *
 * <p>This iterator traverses position up to, but not including, a position limit.
 */
public final class BoundedPositionIterator extends IndexIterator{

    /**
     * Creates a bounded position iterator.
     *
     * @param bound The bound of positions will be produced by this iterator. Position equal to or
     *     larger than the bound won't be produced and thus cannot be read from this iterator.
     */
    public BoundedPositionIterator(
            @IntRange(from = 0) int bound) {
        super(bound);
    }

    @Override
    public final boolean hasNext() {
        return position < bound;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            return position++;
        }

        throw new IllegalStateException("position out of bounds reached");
    }
}
