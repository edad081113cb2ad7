/*
 * Passes the security SDK's init result to a waiting thread through slot 0 of a shared array and a
 * condition variable.
 */
package welderex.hub;

import android.os.ConditionVariable;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;

public final class ApdidResultListener implements APSecuritySdk.InitResultListener {
    public final ConditionVariable condition;
    public final String[] tokenHolder;

    public ApdidResultListener(String[] tokenHolder, ConditionVariable conditionVariable) {
        this.tokenHolder = tokenHolder;
        this.condition = conditionVariable;
    }

    @Override
    public final void onResult(APSecuritySdk.TokenResult tokenResult) {
        if (tokenResult != null) {
            this.tokenHolder[0] = tokenResult.apdidToken;
        }
        // Opened even on a null result, so a blocked waiter is always released.
        this.condition.open();
    }
}
