/*
 * Throws a NullPointerException carrying the supplier's message when obj is null; the supplier is
 * called only in that case.
 */
package welderex.hub;

import java.util.Objects;

public final class NullChecks2 {
    public static void requireNonNullWith(Object obj, java.util.function.Supplier<String> messageSupplier) {
        Objects.requireNonNull(obj, messageSupplier);
    }
}
