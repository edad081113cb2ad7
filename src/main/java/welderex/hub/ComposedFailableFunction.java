/*
 * FailableFunction that chains two stored functions into one. apply runs them through
 * FailableFunctions.applyThen. compose and andThen wrap this instance again through
 * FailableFunctions, so chains can grow on either side.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableFunction;

public final class ComposedFailableFunction implements FailableFunction {
    public final FailableFunction first;
    public final FailableFunction second;

    public ComposedFailableFunction(FailableFunction failableFunction, FailableFunction failableFunction2) {
        this.first = failableFunction;
        this.second = failableFunction2;
    }

    @Override
    public final Object apply(Object obj) {
        try {
            // Both stored functions and the single input go to FailableFunctions.applyThen. Its
            // result is returned unchanged.
            return FailableFunctions.applyThen(this.first, this.second, obj);
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, is rethrown as the same object instead of
            // being wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public final FailableFunction compose(FailableFunction failableFunction) {
        return FailableFunctions.compose(this, failableFunction);
    }

    @Override
    public final FailableFunction andThen(FailableFunction failableFunction) {
        return FailableFunctions.andThen(this, failableFunction);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves unchanged. The
        // RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
