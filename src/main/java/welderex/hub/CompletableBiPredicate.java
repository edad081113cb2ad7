/*
 * Serves as either a CallbackToFutureAdapter resolver or an Apache Commons FailableBiPredicate,
 * depending on what its two untyped fields hold. As a resolver it passes first, cast to
 * AtomicReference, and second, cast to String, with the completer to SurfaceRequest.f. As a
 * predicate, test casts both fields to FailableBiPredicate and evaluates them with
 * FailableBiPredicates.testAnd. Its and, or and negate build wrappers through the same helper
 * class.
 */
package welderex.hub;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.lang3.function.FailableBiPredicate;

public final class CompletableBiPredicate implements CallbackToFutureAdapter.Resolver, FailableBiPredicate {
    public final Object first;
    public final Object second;

    public CompletableBiPredicate(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final FailableBiPredicate and(FailableBiPredicate failableBiPredicate) {
        return FailableBiPredicates.and(this, failableBiPredicate);
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The casts run on every call, so an instance built with predicate fields throws
        // ClassCastException here; the reverse happens in test.
        return SurfaceRequest.f((AtomicReference) this.first, (String) this.second, completer);
    }

    @Override
    public final FailableBiPredicate negate() {
        return FailableBiPredicates.wrap(this);
    }

    @Override
    public final FailableBiPredicate or(FailableBiPredicate failableBiPredicate) {
        return FailableBiPredicates.or(this, failableBiPredicate);
    }

    @Override
    public final boolean test(Object left, Object right) {
        try {
            return FailableBiPredicates.testAnd((FailableBiPredicate) this.first, (FailableBiPredicate) this.second, left, right);
        } catch (Throwable thrown) {
            // Any Throwable from testAnd, checked or not, leaves test unchanged; the throw keyword
            // only satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates with its own
        // type and stack trace.
        throw (T) thrown;
    }
}
