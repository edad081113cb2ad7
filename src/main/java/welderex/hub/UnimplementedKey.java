/*
 * equals and hashCode both throw NullPointerException, so instances cannot be compared or used as
 * hash keys.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class UnimplementedKey {
    @Override
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
