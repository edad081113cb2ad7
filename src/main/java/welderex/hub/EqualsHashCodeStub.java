/*
 * Overrides equals and hashCode so that every call throws a NullPointerException.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class EqualsHashCodeStub {
    @Override
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
