/*
 * Declares a callback that writes a value through a context and may throw IOException.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface Encoder<TValue, TContext> {

    void encode(@NonNull TValue obj, @NonNull TContext ctx) throws IOException;

}
