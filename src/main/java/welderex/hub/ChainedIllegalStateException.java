/*
 * IllegalStateException that carries a message and an optional cause, which may be null.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class ChainedIllegalStateException extends IllegalStateException {

    public static final int DEFAULT_CODE = 0;

    public ChainedIllegalStateException(String message, @Nullable Exception cause) {
        super(message, cause);
    }
}
