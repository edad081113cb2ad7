// Stand-in for Alibaba Cloud HTTPDNS (com.alibaba.sdk.android.httpdns.log.HttpDnsLog): passes log lines to a logger when enabled.
package com.alibaba.sdk.android.httpdns.log;

public final class HttpDnsLog {
    public interface ILogger { void log(String msg); }

    private static volatile boolean enabled;
    private static volatile ILogger logger;

    private HttpDnsLog() { }

    public static void enable(boolean enable) { enabled = enable; }
    public static void setLogger(ILogger l) { logger = l; }

    public static void log(String msg) {
        ILogger l = logger;
        if (enabled && l != null) l.log(msg);
    }
}
