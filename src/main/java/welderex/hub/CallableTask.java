/*
 * Calls resolve on the shared ModelHolder instance with the source's continuation and returns
 * whatever that gives back.
 */
package welderex.hub;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    public final TaskSource source;

    public CallableTask(final TaskSource source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        return ModelHolder.instance.resolve(source.continuation);
    }
}
