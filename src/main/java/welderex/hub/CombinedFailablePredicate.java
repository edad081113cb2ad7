/*
 * Implements both the one- and two-argument failable predicate interfaces in a single class. Every
 * combinator and negation delegates to the FailableBiPredicates or FailablePredicates helpers with
 * this object as the left side. Each test calls a helper and rethrows anything it throws,
 * unchecked, through sneakyThrow. appendColor is a separate helper that appends a Compose color's
 * text form and a suffix to a builder.
 */
package welderex.hub;

import androidx.compose.ui.graphics.Color;

import org.apache.commons.lang3.function.FailableBiPredicate;
import org.apache.commons.lang3.function.FailablePredicate;

public final class CombinedFailablePredicate implements FailableBiPredicate, FailablePredicate {
    public static void appendColor(long color, StringBuilder builder, String suffix) {
        // Nothing is placed between the color text and the suffix, so any separator must come from
        // the suffix.
        builder.append(Color.toString_impl(color));
        builder.append(suffix);
    }

    @Override // org.apache.commons.lang3.function.FailableBiPredicate
    public FailableBiPredicate and(FailableBiPredicate failableBiPredicate) {
        return FailableBiPredicates.and(this, failableBiPredicate);
    }

    @Override // org.apache.commons.lang3.function.FailablePredicate
    public FailablePredicate and(FailablePredicate failablePredicate) {
        return FailablePredicates.and(this, failablePredicate);
    }

    @Override // org.apache.commons.lang3.function.FailableBiPredicate
    public FailableBiPredicate negate_2() {
        return FailableBiPredicates.negate(this);
    }

    @Override // org.apache.commons.lang3.function.FailablePredicate
    public FailablePredicate negate() {
        return FailablePredicates.negate(this);
    }

    @Override // org.apache.commons.lang3.function.FailableBiPredicate
    public FailableBiPredicate or(FailableBiPredicate failableBiPredicate) {
        return FailableBiPredicates.or(this, failableBiPredicate);
    }

    @Override // org.apache.commons.lang3.function.FailablePredicate
    public FailablePredicate or(FailablePredicate failablePredicate) {
        return FailablePredicates.or(this, failablePredicate);
    }

    @Override // org.apache.commons.lang3.function.FailableBiPredicate
    public boolean test(Object obj, Object obj2) {
        try {
            return FailableBiPredicates.alwaysFalse(obj, obj2);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword is only there so this path is seen to
            // end.
            throw sneakyThrow(thrown);
        }
    }

    @Override // org.apache.commons.lang3.function.FailablePredicate
    public boolean test(Object obj) {
        try {
            return FailablePredicates.evaluate(obj);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast erases to Throwable, so the original exception object is thrown unchanged,
        // whether it is checked or not.
        throw (T) thrown;
    }
}
