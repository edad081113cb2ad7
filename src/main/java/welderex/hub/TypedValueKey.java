package welderex.hub;

import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * Equality key built from a holder's value, where equals and hashCode depend only on that
 * RecognizerLanguage.
 */
public final class TypedValueKey {
    public final RecognizerLanguage type;

    public TypedValueKey(ValueHolder valueHolder) {
        // Throws ClassCastException if the holder's value is not a RecognizerLanguage; a null
        // value passes.
        this.type = (RecognizerLanguage) valueHolder.value;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TypedValueKey)) {
            return false;
        }
        TypedValueKey typedValueKey = (TypedValueKey) obj;
        return Equality.areEqual(this.type, typedValueKey.type) && Equality.areEqual(null, null) && Equality.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        // Hashes a three-slot array whose last two slots are null, which matches equals comparing
        // only type.
        return Arrays.hashCode(new Object[]{this.type, null, null});
    }
}
