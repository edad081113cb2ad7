/*
 * Adapts an activity rule to the window-extensions Predicate interface: each test result comes
 * straight from EmbeddingAdapter.d, given the held rule and the tested activity.
 */
package welderex.hub;

import android.app.Activity;

import androidx.window.embedding.ActivityRule;
import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.extensions.core.util.function.Predicate;

public final class ActivityRulePredicate implements Predicate, PredicateAdapter.ValuePredicate {
    public final Object activityRule;

    public ActivityRulePredicate(Object activityRule) {
        this.activityRule = activityRule;
    }

    @Override // androidx.window.extensions.core.util.function.Predicate
    public final boolean test(Object obj) {
        // Both casts throw ClassCastException if the stored rule is not an ActivityRule or the
        // argument is not an Activity.
        return EmbeddingAdapter.d((ActivityRule) this.activityRule, (Activity) obj);
    }
}
