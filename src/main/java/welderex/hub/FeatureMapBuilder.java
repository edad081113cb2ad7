/*
 * Accumulates string keys and Feature values in one flat array, each key at an even index with its
 * value right after it, growing the array whenever a new entry would not fit.
 */
package welderex.hub;

import com.google.android.gms.common.Feature;

import java.util.Arrays;

public final class FeatureMapBuilder {
    public BuilderHelper helper;
    public Object[] elements = new Object[8];
    public int size = 0;

    // Keys and values are stored alternately, so the array needs room for two slots per entry
    public final void put(String key, Feature feature) {
        int count = this.size + 1;
        Object[] elements = this.elements;
        int length = elements.length;
        int required = count + count;
        if (required > length) {
            // required turns negative only when count + count overflows int.
            if (required < 0) {
                throw new AssertionError("cannot store more than MAX_VALUE elements");
            }
            // Growth is 1.5 times plus one: with length 8, the fifth put needs 10 slots and gets
            // 13.
            int capacity = length + (length >> 1) + 1;
            if (capacity < required) {
                // If that is still short, required is rounded up to a power of two, e.g. required
                // 20 gives highestOneBit(19) = 16, doubled to 32.
                int highestOneBit = Integer.highestOneBit(required - 1);
                capacity = highestOneBit + highestOneBit;
            }
            // The doubling can overflow to a negative value, which is clamped to
            // Integer.MAX_VALUE.
            if (capacity < 0) {
                capacity = Integer.MAX_VALUE;
            }

            this.elements = Arrays.copyOf(elements, capacity);
        }

        this.elements[this.size * 2 + 0] = key;
        this.elements[this.size * 2 + 1] = feature;
        this.size++;
    }
}
