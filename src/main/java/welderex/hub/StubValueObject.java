/*
 * equals and hashCode both throw NullPointerException, so instances cannot be compared or hashed.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class StubValueObject {
    @Override
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
