/*
 * Static combinators for Commons Lang failable int predicates: constant true and false, negation,
 * and short-circuit and/or. The and, or and not methods return lambdas that call testAnd, testOr
 * and testNot, so nothing is evaluated until the returned predicate is tested.
 */
package welderex.hub;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableIntPredicate;

public final class FailableIntPredicates<E extends Throwable> {
    public FailableIntPredicates() {
    }

    public static <E extends Throwable> FailableIntPredicate<E> alwaysFalse() {
        return FailableIntPredicate.FALSE;
    }

    public static <E extends Throwable> FailableIntPredicate<E> alwaysTrue() {
        return FailableIntPredicate.TRUE;
    }

    public static FailableIntPredicate and(FailableIntPredicate predicate, FailableIntPredicate other) {
        // A null second predicate fails here, when combining, instead of later when testing.
        Objects.requireNonNull(other);
        return value -> testAnd(predicate, other, value);
    }

    public static boolean testNot(FailableIntPredicate predicate, int value) throws Throwable {
        return !predicate.test(value);
    }

    public static boolean testFalse(int value) throws Throwable {
        return false;
    }

    public static boolean testTrue(int value) throws Throwable {
        return true;
    }

    public static FailableIntPredicate not(FailableIntPredicate predicate) {
        // The wrapped predicate is tested on each call and its result inverted; its exceptions
        // propagate.
        return value -> testNot(predicate, value);
    }

    public static FailableIntPredicate or(FailableIntPredicate predicate, FailableIntPredicate other) {
        Objects.requireNonNull(other);
        // A null second predicate fails here, at combination time.
        return value -> testOr(predicate, other, value);
    }

    public static boolean testAnd(FailableIntPredicate predicate, FailableIntPredicate other, int value) throws Throwable {
        // Short-circuits: other is tested only when predicate is true. For example, value 3 with a
        // predicate x > 5 never reaches other.
        return predicate.test(value) && other.test(value);
    }

    public static boolean testOr(FailableIntPredicate predicate, FailableIntPredicate other, int value) throws Throwable {
        // Short-circuits: other is tested only when predicate returns false, so a true first
        // result skips it.
        return predicate.test(value) || other.test(value);
    }
}
