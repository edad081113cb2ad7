/*
 * Declares a key class that overrides Object's equals and hashCode methods.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class StubKey {
    @Override // java.lang.Object
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        throw null;
    }
}
