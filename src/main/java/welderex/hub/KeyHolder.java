/*
 * Value object holding one token taken from a builder at construction; equals and hashCode depend
 * on that token alone.
 */
package welderex.hub;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class KeyHolder {
    public final TokenData token;

    public KeyHolder(KeyHolderBuilder builder) {
        this.token = builder.token;
    }

    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof KeyHolder)) {
            return false;
        }
        KeyHolder keyHolder = (KeyHolder) obj;
        return EqualityUtils.equal(this.token, keyHolder.token);
    }

    public final int hashCode() {
        // Hashing a one-element array keeps hashCode consistent with equals, which compares only
        // token; a null token gives 31*1+0 = 31.
        return Arrays.hashCode(new Object[]{this.token});
    }
}
