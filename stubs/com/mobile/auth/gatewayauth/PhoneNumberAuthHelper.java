// Stand-in for the Aliyun one-tap number login SDK (com.mobile.auth.gatewayauth.PhoneNumberAuthHelper). Sign-in service stand-in: one-tap
// number login is not available here, so every check and token request answers onTokenFailed (code "-1"), and the
// code takes its other login ways.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    public static final String CODE_NOT_AVAILABLE = "-1";
    private static PhoneNumberAuthHelper instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;

    private PhoneNumberAuthHelper() { }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    private static String notAvailable() {
        TokenRet r = new TokenRet();
        r.setCode(CODE_NOT_AVAILABLE);
        r.setMsg("one-tap number login is not available");
        return r.toJsonString();
    }

    private void failLater() {
        main.post(() -> {
            TokenResultListener l = listener;
            if (l != null) l.onTokenFailed(notAvailable());
        });
    }

    public void setAuthListener(TokenResultListener l) { listener = l; }
    public PnsReporter getReporter() { return reporter; }
    public void setAuthSDKInfo(String info) { }
    public void checkEnvAvailable(int type) { failLater(); }
    public void getLoginToken(Context context, int timeout) { failLater(); }

    public void accelerateLoginPage(int timeout, PreLoginResultListener l) {
        main.post(() -> { if (l != null) l.onTokenFailed("", notAvailable()); });
    }

    public void hideLoginLoading() { }
    public void quitLoginPage() { }
    public void setProtocolChecked(boolean checked) { }
    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) { }
    public void removeAuthRegisterXmlConfig() { }
    public void setAuthUIConfig(AuthUIConfig config) { }
    public void setUIClickListener(AuthUIControlClickListener l) { }
}
