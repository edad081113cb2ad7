package welderex.hub;

import android.os.ConditionVariable;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;

public final class ApdidResultListener implements APSecuritySdk.InitResultListener {
    public final ConditionVariable condition;
    public final String[] tokenHolder;

    public ApdidResultListener(String[] strArr, ConditionVariable conditionVariable) {
        this.tokenHolder = strArr;
        this.condition = conditionVariable;
    }

    @Override
    public final void onResult(APSecuritySdk.TokenResult tokenResult) {
        if (tokenResult != null) {
            String[] strArr = this.tokenHolder;
            strArr[0] = tokenResult.apdidToken;
        }
        this.condition.open();
    }
}
