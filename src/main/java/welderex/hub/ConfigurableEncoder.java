/*
 * Registers an fs2 encoder per class; the self-bounded T lets registration calls chain.
 */
package welderex.hub;

import androidx.annotation.NonNull;

public interface ConfigurableEncoder<T extends ConfigurableEncoder<T>> {
    @NonNull
    <U> T registerEncoder(@NonNull Class<U> cls, @NonNull fs2<? super U> encoder);
}
