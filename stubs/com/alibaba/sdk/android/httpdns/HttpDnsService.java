// Stand-in for Alibaba Cloud HTTPDNS (com.alibaba.sdk.android.httpdns.HttpDnsService): resolves host names.
package com.alibaba.sdk.android.httpdns;

public interface HttpDnsService {
    HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type);
    void setAuthCurrentTime(long time);
}
