/*
 * Predicate over ComponentName values that passes the stored package name and the tested component
 * to IntentSanitizer.Builder.m, while and, or and negate build composites through Predicates.
 */
package welderex.hub;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ComponentNamePredicate2 implements Predicate {
    public final String packageName;

    public ComponentNamePredicate2(String str) {
        this.packageName = str;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        return Predicates.and(this, predicate);
    }

    @Override
    public final Predicate negate() {
        return Predicates.negate(this);
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return Predicates.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // An argument that is not a ComponentName fails the cast with ClassCastException.
        return IntentSanitizer.Builder.m(this.packageName, (ComponentName) obj);
    }
}
