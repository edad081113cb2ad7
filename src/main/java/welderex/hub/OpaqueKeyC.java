/*
 * Both equals and hashCode throw NullPointerException, so instances can't be compared or hashed.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class OpaqueKeyC {
    @Override
    public boolean equals(@Nullable Object other) {
        throw null;
    }

    @Override
    public int hashCode() {
        throw null;
    }
}
