/*
 * Options value holding one nullable string, compared and hashed by that string alone, so
 * instances with equal strings, or both null, are equal. EMPTY is built from a new Builder, whose
 * value is null.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.Arrays;

@KeepForSdk
public final class StringKey implements ClientApi.ClientOptions {
    @NonNull
    public static final StringKey EMPTY = new StringKey(new Builder().value);
    
    @Nullable
    public final String value;

    public StringKey(@Nullable String str) {
        this.value = str;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StringKey)) {
            return false;
        }
        return ObjectEquality.equal(this.value, ((StringKey)obj).value);
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array; a null value gives 31.
        return Arrays.hashCode(new Object[]{this.value});
    }

    @KeepForSdk
    public static final class Builder {
        @Nullable
        public String value;
    }
}
