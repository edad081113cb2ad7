// Stand-in for the Aliyun one-tap number login SDK (com.mobile.auth.gatewayauth.PnsReporter): the SDK logger switch.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    public void setLoggerEnable(boolean enable) { }
}
