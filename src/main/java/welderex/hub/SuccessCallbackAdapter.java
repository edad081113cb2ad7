/*
 * Forwards each success value to the stored callback's invoke.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessCallbackAdapter implements SuccessListener, m91.b {
    public final Object callback;

    public SuccessCallbackAdapter(Object obj) {
        this.callback = obj;
    }

    public void onSuccess(Object obj) {
        // The callback must be a non-null xn1; otherwise the cast or the Kotlin null check throws.
        xn1 success = (xn1)this.callback;

        Intrinsics.checkNotNullParameter(success, "");
        success.invoke(obj);
    }

}
