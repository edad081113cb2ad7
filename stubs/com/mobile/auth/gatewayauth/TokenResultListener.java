// Stand-in for the Aliyun one-tap number login SDK (com.mobile.auth.gatewayauth.TokenResultListener): gets TokenRet JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);
    void onTokenFailed(String ret);
}
