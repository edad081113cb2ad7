/*
 * Forwards to Objects.requireNonNull, which throws NullPointerException with the supplier's
 * message when obj is null.
 */
package welderex.hub;

import java.util.Objects;

public final class NullChecks3 {
    public static void requireNonNull(Object obj, java.util.function.Supplier<String> messageSupplier) {
        Objects.requireNonNull(obj, messageSupplier);
    }
}
