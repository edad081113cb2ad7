/*
 * Counts position down, returning each value before decrementing and stopping after 0. A start
 * value of 2 yields 2, 1, 0; calling next again throws IllegalStateException.
 */
package welderex.hub;

import androidx.annotation.IntRange;

public final class ReverseIndexIterator extends IndexIterator {
    @Override
    public final boolean hasNext() {
        return this.position >= 0;
    }

    public ReverseIndexIterator(@IntRange(from = 0) int i) {
        super(i);
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.position;
            this.position = i - 1;
            return Integer.valueOf(i);
        }
        throw new IllegalStateException("position out of bounds reached");
    }
}
