package welderex.hub;

import java.util.Objects;

public final class NullChecks3 {
    public static void requireNonNull(Object obj, MessageSupplier messageSupplier) {
        Objects.requireNonNull(obj, messageSupplier);
    }
}
