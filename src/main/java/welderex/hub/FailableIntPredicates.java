package welderex.hub;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableIntPredicate;

/**
 * Static helpers over FailableIntPredicate; exceptions from the predicates pass through unchanged.
 */
public final class FailableIntPredicates<E extends Throwable> {
    public FailableIntPredicates() {
    }

    /**
     * Returns the shared constant, not a new instance.
     */
    public static <E extends Throwable> FailableIntPredicate<E> alwaysFalse() {
        return FailableIntPredicate.FALSE;
    }

    public static <E extends Throwable> FailableIntPredicate<E> alwaysTrue() {
        return FailableIntPredicate.TRUE;
    }

    /**
     * Only the second predicate is null-checked when composing.
     */
    public static FailableIntPredicate and(FailableIntPredicate failableIntPredicate, FailableIntPredicate failableIntPredicate2) {
        Objects.requireNonNull(failableIntPredicate2);
        return value -> testAnd(failableIntPredicate, failableIntPredicate2, value);
    }

    public static boolean testNot(FailableIntPredicate failableIntPredicate, int i) throws Throwable {
        return !failableIntPredicate.test(i);
    }

    public static boolean testFalse(int i) throws Throwable {
        return false;
    }

    public static boolean testTrue(int i) throws Throwable {
        return true;
    }

    public static FailableIntPredicate not(FailableIntPredicate failableIntPredicate) {
        return value -> testNot(failableIntPredicate, value);
    }

    /**
     * Only the second predicate is null-checked when composing.
     */
    public static FailableIntPredicate or(FailableIntPredicate failableIntPredicate, FailableIntPredicate failableIntPredicate2) {
        Objects.requireNonNull(failableIntPredicate2);
        return value -> testOr(failableIntPredicate, failableIntPredicate2, value);
    }

    /**
     * Short-circuits: the second predicate is not tested when the first is false.
     */
    public static boolean testAnd(FailableIntPredicate failableIntPredicate, FailableIntPredicate failableIntPredicate2, int i) throws Throwable {
        return failableIntPredicate.test(i) && failableIntPredicate2.test(i);
    }

    /**
     * Short-circuits: the second predicate is not tested when the first is true.
     */
    public static boolean testOr(FailableIntPredicate failableIntPredicate, FailableIntPredicate failableIntPredicate2, int i) throws Throwable {
        return failableIntPredicate.test(i) || failableIntPredicate2.test(i);
    }
}
