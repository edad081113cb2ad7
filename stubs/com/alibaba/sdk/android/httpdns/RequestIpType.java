// Stand-in for Alibaba Cloud HTTPDNS (com.alibaba.sdk.android.httpdns.RequestIpType): which address family to resolve.
package com.alibaba.sdk.android.httpdns;

public enum RequestIpType { v4, v6, both, auto }
