// Stand-in for the Aliyun player SDK (com.aliyun.player.nativeclass.CacheConfig): play cache settings (no cache is kept here).
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    public long mMaxDurationS;
    public String mDir;
    public int mMaxSizeMB;
}
