// Stand-in for Alibaba Cloud HTTPDNS (com.alibaba.sdk.android.httpdns.HttpDns). Small working replacement: the service
// resolves host names through the system resolver (InetAddress) and splits the answers into IPv4 and IPv6 lists.
package com.alibaba.sdk.android.httpdns;

import com.alibaba.sdk.android.httpdns.log.HttpDnsLog;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HttpDns {
    static final Map<String, InitConfig> configs = new ConcurrentHashMap<>();
    private static final Map<String, HttpDnsService> services = new ConcurrentHashMap<>();

    private HttpDns() { }

    public static HttpDnsService getService(String accountId) {
        return services.computeIfAbsent(accountId, id -> new SystemResolverService());
    }

    private static final class SystemResolverService implements HttpDnsService {
        @Override
        public HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type) {
            List<String> v4 = new ArrayList<>(), v6 = new ArrayList<>();
            try {
                for (InetAddress a : InetAddress.getAllByName(host)) {
                    if (a instanceof Inet4Address) v4.add(a.getHostAddress());
                    else if (a instanceof Inet6Address) v6.add(a.getHostAddress());
                }
            } catch (Exception e) {
                HttpDnsLog.log("resolve " + host + " failed: " + e);
            }
            if (type == RequestIpType.v4) v6.clear();
            if (type == RequestIpType.v6) v4.clear();
            return new HTTPDNSResult(host, v4.toArray(new String[0]), v6.toArray(new String[0]));
        }

        @Override
        public void setAuthCurrentTime(long time) { }
    }
}
