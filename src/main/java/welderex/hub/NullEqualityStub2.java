/*
 * Both equals and hashCode throw NullPointerException whenever they are called.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class NullEqualityStub2 {
    @Override
    public final boolean equals(@Nullable Object stub) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
