/*
 * equals and hashCode both throw NullPointerException through throw null, so an instance cannot be
 * compared or hashed.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class NullKey {
    @Override
    public final boolean equals(@Nullable Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
