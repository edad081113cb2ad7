/*
 * Predicate that holds when the tested object equals the stored string; and, or and negate
 * delegate to PredicateDefaults with this predicate as the first operand.
 */
package welderex.hub;

import androidx.core.util.Predicate;

public final class StringEqualsPredicate implements Predicate {
    public final String expected;

    public StringEqualsPredicate(String str) {
        this.expected = str;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override
    public final Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // A null argument gives false, a non-String argument throws ClassCastException, and a null
        // expected string throws NullPointerException.
        return this.expected.equals((String) obj);
    }
}
