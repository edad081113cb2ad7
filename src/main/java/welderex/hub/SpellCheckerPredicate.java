/*
 * Predicate that casts each argument to SpellCheckerInfo and returns FlutterView's static a for
 * it.
 */
package welderex.hub;

import android.view.textservice.SpellCheckerInfo;

import io.flutter.embedding.android.FlutterView;

import java.util.function.Predicate;

public final class SpellCheckerPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return FlutterView.a((SpellCheckerInfo) obj);
    }
}
