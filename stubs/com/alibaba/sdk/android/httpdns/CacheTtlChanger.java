// Stand-in for Alibaba Cloud HTTPDNS (com.alibaba.sdk.android.httpdns.CacheTtlChanger): picks the cache time of a host.
package com.alibaba.sdk.android.httpdns;

public interface CacheTtlChanger {
    int changeCacheTtl(String host, RequestIpType type, int ttl);
}
