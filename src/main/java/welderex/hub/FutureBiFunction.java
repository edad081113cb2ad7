/*
 * BiFunction that hands the stored BiAction, a result and a failure to FutureKt.a. The failure
 * must be a Throwable or null, or the cast throws ClassCastException.
 */
package welderex.hub;

import java.util.function.BiFunction;

import kotlinx.coroutines.future.FutureKt;

public final class FutureBiFunction implements BiFunction {
    public final BiAction continuation;

    public FutureBiFunction(BiAction biAction) {
        this.continuation = biAction;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        return FutureKt.a(this.continuation, obj, (Throwable) obj2);
    }
}
