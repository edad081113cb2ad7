/*
 * Both equals and hashCode throw NullPointerException on every call.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class EqualsHashStub {
    @Override
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
