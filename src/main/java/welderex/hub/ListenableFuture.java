/*
 * A Future that can also run a callback on a given executor.
 */
package welderex.hub;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
    void addListener(Runnable runnable, Executor executor);
}
