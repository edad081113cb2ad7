/*
 * Both equals and hashCode execute throw null, which throws a NullPointerException, so instances
 * cannot be compared or hashed.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class OpaqueValue {
    @Override // java.lang.Object
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        throw null;
    }
}
