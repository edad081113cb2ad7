/*
 * Combines Apache Commons Lang failable bi-predicates. and, or and negate wrap predicates in
 * combinator objects, while testAnd, testOr and testNegate evaluate the same logic directly on one
 * pair of arguments. Fixed true and false results come as library constants and as plain methods.
 */
package welderex.hub;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableBiPredicate;

public final class FailableBiPredicates<T, U, E extends Throwable> {
    /**
     * Only the second predicate is null-checked, and eagerly. A null first predicate is not
     * rejected here.
     */
    public static FailableBiPredicate and(FailableBiPredicate failableBiPredicate, FailableBiPredicate failableBiPredicate2) {
        Objects.requireNonNull(failableBiPredicate2);
        return new ConjunctionBiPredicate(failableBiPredicate, failableBiPredicate2);
    }

    public static boolean testAnd(FailableBiPredicate failableBiPredicate, FailableBiPredicate failableBiPredicate2, Object obj, Object obj2) throws Throwable {
        // Short-circuits: when the first predicate returns false, the second is never tested, so
        // its exceptions and side effects are skipped.
        return failableBiPredicate.test(obj, obj2) && failableBiPredicate2.test(obj, obj2);
    }

    public static FailableBiPredicate negate(FailableBiPredicate failableBiPredicate) {
        return new NegatedBiPredicate(failableBiPredicate);
    }

    public static boolean testNegate(FailableBiPredicate failableBiPredicate, Object obj, Object obj2) throws Throwable {
        return !failableBiPredicate.test(obj, obj2);
    }

    public static FailableBiPredicate or(FailableBiPredicate failableBiPredicate, FailableBiPredicate failableBiPredicate2) {
        Objects.requireNonNull(failableBiPredicate2);
        return new CompletableBiPredicate(failableBiPredicate, failableBiPredicate2);
    }

    public static boolean testOr(FailableBiPredicate failableBiPredicate, FailableBiPredicate failableBiPredicate2, Object obj, Object obj2) throws Throwable {
        // Short-circuits on true: when the first predicate returns true, the second never runs.
        return failableBiPredicate.test(obj, obj2) || failableBiPredicate2.test(obj, obj2);
    }

    public static <T, U, E extends Throwable> FailableBiPredicate<T, U, E> truePredicate() {
        // Returns the library's shared constant, typed to the caller's type parameters.
        return FailableBiPredicate.TRUE;
    }

    public static <T, U, E extends Throwable> FailableBiPredicate<T, U, E> falsePredicate() {
        return FailableBiPredicate.FALSE;
    }

    /**
     * Ignores both arguments. The throws clause exists only so the method fits the failable
     * signature.
     */
    public static boolean alwaysFalse(Object obj, Object obj2) throws Throwable {
        return false;
    }

    public static boolean alwaysTrue(Object obj, Object obj2) throws Throwable {
        return true;
    }
}
