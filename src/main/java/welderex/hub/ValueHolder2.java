/*
 * Has no fields; equals and hashCode each throw NullPointerException whenever called.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class ValueHolder2 {
    @Override
    public final boolean equals(@Nullable Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
