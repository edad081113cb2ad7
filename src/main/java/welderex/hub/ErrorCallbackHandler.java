/*
 * Handles a failure by printing the exception's stack trace and then invoking the stored callback
 * with null.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorCallbackHandler implements FailablePredicateSupport {
    public final UnaryFunction callback;

    public ErrorCallbackHandler(CallbackHost.Callback unaryFunction) {
        this.callback = unaryFunction;
    }

    @Override // welderex.hub.FailablePredicateSupport
    public final void onFailure(Exception exc) {
        UnaryFunction callback = this.callback;
        // Both checks run first, so a null callback or exception stops the method before anything
        // is printed or invoked.
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(exc, "");
        exc.printStackTrace();
        callback.invoke(null);
    }
}
