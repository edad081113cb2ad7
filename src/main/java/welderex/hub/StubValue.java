/*
 * Declares a value whose equals and hashCode both throw NullPointerException on every call.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class StubValue {

    @Override
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
