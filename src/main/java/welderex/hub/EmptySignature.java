/*
 * Provides one shared Key2 instance that writes nothing into a MessageDigest and prints as
 * EmptySignature.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class EmptySignature implements Key2 {

    public static final EmptySignature INSTANCE = new EmptySignature();

    /**
     * The digest is left untouched, so adding this key to a hash computation does not change the
     * result.
     */
    @Override
    public final void updateDigest(@NonNull MessageDigest digest) {}

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
