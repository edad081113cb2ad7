/*
 * Value key made of a ModelFormat and an Integer size copied from a KeyPairBuilder. equals and
 * hashCode cover the same four slots, two of them constant nulls, so equal keys hash equally.
 */
package welderex.hub;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class ModelKeyPair {
    public final ModelFormat format;
    public final Integer size;

    public ModelKeyPair(KeyPairBuilder builder) {
        // The builder's fields are cast here, so a wrong type in the builder fails at construction
        // with ClassCastException.
        this.format = (ModelFormat) builder.format;
        this.size = (Integer) builder.size;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ModelKeyPair)) {
            return false;
        }
        ModelKeyPair modelKeyPair = (ModelKeyPair) obj;
        ModelFormat otherFormat = modelKeyPair.format;
        ModelFormat ownFormat = this.format;
        if (!ObjectUtils.equal(ownFormat, otherFormat) || !ObjectUtils.equal(this.size, modelKeyPair.size) || !ObjectUtils.equal((Object) null, (Object) null) || !ObjectUtils.equal((Object) null, (Object) null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode accepts the null entries, including a null format or size.
        return Arrays.hashCode(new Object[]{this.format, this.size, null, null});
    }
}
