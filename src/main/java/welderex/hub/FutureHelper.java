/*
 * Completes the given future with the supplied Unit value; if the future was already completed,
 * complete returns false and nothing changes.
 */
package welderex.hub;

import java.util.concurrent.CompletableFuture;
import kotlin.Unit;

public final class FutureHelper {
    public static void completeFuture(CompletableFuture completableFuture, Unit unitValue) {
        completableFuture.complete(unitValue);
    }
}
