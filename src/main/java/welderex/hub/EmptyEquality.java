/*
 * equals and hashCode both throw a NullPointerException on every call, so instances cannot be
 * compared or hashed.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class EmptyEquality {
    @Override
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
