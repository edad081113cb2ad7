/*
 * Both equals and hashCode throw NullPointerException, because throwing null raises one.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class NullBackedValue {
    @Override
    public final boolean equals(@Nullable Object object) {
        throw null;
    }
    @Override
    public final int hashCode() {
        throw null;
    }
}
