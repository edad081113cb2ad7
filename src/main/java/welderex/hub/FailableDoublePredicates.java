/*
 * Static helpers for FailableDoublePredicate: the shared TRUE and FALSE constants, fixed true and
 * false results, direct and, or and negate tests on a value, and combinators that check the second
 * predicate for null before calling the interface's own and or or.
 */
package welderex.hub;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableDoublePredicate;

public final class FailableDoublePredicates<E extends Throwable> {
    public static <E extends Throwable> FailableDoublePredicate<E> FALSE()
    {
        return FailableDoublePredicate.FALSE;
    }

    public static boolean alwaysFalse(double d)
            throws Throwable {
        return false;
    }

    public static boolean alwaysTrue(double d)
            throws Throwable {
        return true;
    }

    public static <E extends Throwable> FailableDoublePredicate<E> TRUE() {
        return FailableDoublePredicate.TRUE;
    }

    public static boolean and(FailableDoublePredicate predicate, FailableDoublePredicate other,
                               double d) throws Throwable {
        // Short-circuits, so other is not tested when predicate returns false; a Throwable from
        // either one propagates.
        return predicate.test(d) && other.test(d);
    }

    public static FailableDoublePredicate und(FailableDoublePredicate predicate,
                                               FailableDoublePredicate other) {
        // A null other fails here at once, not later when the combined predicate is tested.
        Objects.requireNonNull(other);
        return predicate.and(other);
    }

    public static boolean negate(FailableDoublePredicate predicate, double d) throws Throwable {
        return !predicate.test(d);
    }

    public static FailableDoublePredicate wrapPredicate(FailableDoublePredicate predicate) {
        return new PlayerEventListener2(predicate);
    }

    public static FailableDoublePredicate or(FailableDoublePredicate predicate,
                                              FailableDoublePredicate other) {
        Objects.requireNonNull(other);
        return predicate.or(other);
    }

    /**
     * Short-circuits, so other runs only when predicate returns false.
     */
    public static boolean testOr(FailableDoublePredicate predicate, FailableDoublePredicate other, double d) throws Throwable {
        return predicate.test(d) || other.test(d);
    }
}
