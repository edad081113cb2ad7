// Stand-in for the Aliyun player SDK (com.aliyun.loader.MediaLoader): preloading of media; only its listener type is used.
package com.aliyun.loader;

public class MediaLoader {
    public interface OnLoadStatusListener {
        void onError(String url, int code, String msg);
        void onCompleted(String url);
        void onCanceled(String url);
    }
}
