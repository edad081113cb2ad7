/*
 * Bridges a future's completion to a coroutine Job: apply passes the result value and throwable,
 * together with the held job, to FutureKt.b and returns what it gives back.
 */
package welderex.hub;

import java.util.function.BiFunction;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.future.FutureKt;

public final class CompletionHandler implements BiFunction {
    public final Job job;

    public CompletionHandler(Job job) {
        this.job = job;
    }

    @Override
    public final Object apply(Object value, Object throwable) {
        return FutureKt.b(job, value, (Throwable) throwable);
    }
}
