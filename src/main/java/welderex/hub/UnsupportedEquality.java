/*
 * Makes every equals and hashCode call throw NullPointerException, so instances cannot be compared
 * or used as hash keys.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class UnsupportedEquality {
    @Override
    public boolean equals(@Nullable Object object) {
        throw new NullPointerException();
    }

    @Override
    public int hashCode() {
        throw new NullPointerException();
    }
}
