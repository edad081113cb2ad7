/*
 * Combines a failure listener that logs with a failable int predicate. onFailure logs the
 * exception under the QrCodeAnalyzer tag. test and the and, or and negate combinators delegate to
 * FailableIntPredicates, passing this as an operand. A static helper runs a composable body and
 * reports whether Compose tracing is active.
 */
package welderex.hub;

import android.util.Log;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.apache.commons.lang3.function.FailableIntPredicate;

public final class QrCodeAnalyzer implements OnFailureListener,
        FailableIntPredicate {

    public static boolean invokeAndCheckTrace(int changed, Function2 body, Composer composer) {
        // The body runs before the trace check, so the result reflects the tracing state after the
        // call.
        body.invoke(composer, changed);
        return ComposerKt.isTraceInProgress();
    }

    @Override
    public boolean test(int value) throws Throwable {
        return FailableIntPredicates.testFalse(value);
    }

    @Override
    public void onFailure(Exception exception) {
        // A null exception fails here, before anything is logged.
        Intrinsics.checkNotNullParameter(exception, "exception");
        Log.e("QrCodeAnalyzer", "QR code detection failed", exception);
    }

    @Override
    public FailableIntPredicate and(FailableIntPredicate predicate) {
        return FailableIntPredicates.and(this, predicate);
    }

    @Override
    public FailableIntPredicate negate() {
        return FailableIntPredicates.not(this);
    }

    @Override
    public FailableIntPredicate or(FailableIntPredicate predicate) {
        return FailableIntPredicates.or(this, predicate);
    }
}
