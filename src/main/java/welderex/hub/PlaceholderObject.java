/*
 * Declares a class whose equals and hashCode throw a NullPointerException on every call.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class PlaceholderObject {

    @Override
    public final boolean equals(@Nullable final Object ifException) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
