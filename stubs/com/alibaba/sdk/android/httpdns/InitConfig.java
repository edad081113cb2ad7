// Stand-in for Alibaba Cloud HTTPDNS (com.alibaba.sdk.android.httpdns.InitConfig): the settings of a service; the
// resolver here is the system one, so only the TTL changer and fixed-IP hosts are kept.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.List;

public class InitConfig {
    final CacheTtlChanger ttlChanger;
    final List<String> fixedIpHosts;

    InitConfig(Builder b) {
        ttlChanger = b.ttlChanger;
        fixedIpHosts = b.fixedIpHosts;
    }

    public static class Builder {
        CacheTtlChanger ttlChanger;
        List<String> fixedIpHosts;

        public Builder setContext(Context context) { return this; }
        public Builder setPreResolveAfterNetworkChanged(boolean enable) { return this; }
        public Builder setEnableHttps(boolean enable) { return this; }
        public Builder setEnableCacheIp(boolean enable) { return this; }
        public Builder setEnableExpiredIp(boolean enable) { return this; }
        public Builder setSecretKey(String key) { return this; }
        public Builder setTimeout(int timeoutMillis) { return this; }
        public Builder configCacheTtlChanger(CacheTtlChanger changer) { ttlChanger = changer; return this; }
        public Builder configHostWithFixedIp(List<String> hosts) { fixedIpHosts = hosts; return this; }

        public InitConfig buildFor(String accountId) {
            InitConfig config = new InitConfig(this);
            HttpDns.configs.put(accountId, config);
            return config;
        }
    }
}
