/*
 * Any equality check or hashing of an instance, for example as a HashMap or HashSet key, ends in
 * an exception.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class UnimplementedValue {
    /**
     * Throws {@link NullPointerException}.
     */
    @Override
    public boolean equals(@Nullable Object unimplemented) {
        throw null;
    }

    /**
     * Throws {@link NullPointerException}.
     */
    @Override
    public int hashCode() {
        throw null;
    }
}
