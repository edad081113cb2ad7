package welderex.hub;

import java.util.Objects;

public final class NullChecks {
    public NullChecks() {
    }

    /**
     * Throws NullPointerException when obj is null; otherwise does nothing.
     */
    public static void requireNonNull(Object obj, MessageSupplier messageSupplier) {
        Objects.requireNonNull(obj, messageSupplier);
    }
}
