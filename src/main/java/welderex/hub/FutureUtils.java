/*
 * Cancels the given future, passing false for mayInterruptIfRunning.
 */
package welderex.hub;

import java.util.concurrent.CompletableFuture;

public final class FutureUtils {

    public static void cancelFuture(CompletableFuture<?> future) {
        future.cancel(false);
    }
}
