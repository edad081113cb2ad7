// Stand-in for the Aliyun player SDK (com.aliyun.downloader.DownloaderConfig): downloader network settings.
package com.aliyun.downloader;

public class DownloaderConfig {
    public int mConnectTimeoutS = 3;
    public long mNetworkTimeoutMs = 15000;
}
