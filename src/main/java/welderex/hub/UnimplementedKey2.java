/*
 * Both equals and hashCode throw NullPointerException, so instances cannot be compared or hashed.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class UnimplementedKey2 {
    @Override
    public boolean equals(@Nullable Object unimplemented) {
        throw null;
    }

    @Override
    public int hashCode() {
        throw null;
    }
}
