package welderex.hub;

import java.util.concurrent.CompletableFuture;

public final class FutureHelper {
    public static void completeFuture(CompletableFuture completableFuture, UnitValue unitValue) {
        completableFuture.complete(unitValue);
    }
}
