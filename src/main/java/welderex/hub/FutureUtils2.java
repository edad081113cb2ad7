package welderex.hub;

import java.util.concurrent.CompletableFuture;

public final class FutureUtils2 {

    /**
     * Completes the given future with the given value.
     */
    public static void completeFuture(CompletableFuture completableFuture, Object value) {
        // Has no effect if the future is already completed or cancelled.
        completableFuture.complete(value);
    }
}
