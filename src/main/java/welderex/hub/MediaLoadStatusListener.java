/*
 * Turns media loader status callbacks into maps and passes each one to the owner's sink through
 * success, building a fresh map per event. Every map names the callback under "method" and the URL
 * under "url".
 */
package welderex.hub;

import com.aliyun.loader.MediaLoader;

import java.util.HashMap;

public final class MediaLoadStatusListener implements MediaLoader.OnLoadStatusListener {
    public final DownloadEventSink owner;

    public MediaLoadStatusListener(DownloadEventSink owner) {
        this.owner = owner;
    }

    @Override
    public final void onCanceled(String str) {
        HashMap hashMap = new HashMap();
        hashMap.put("method", "onCanceled");
        hashMap.put("url", str);
        owner.sink.success(hashMap);
    }

    @Override
    public final void onCompleted(String str) {
        HashMap hashMap = new HashMap();
        hashMap.put("method", "onCompleted");
        hashMap.put("url", str);
        owner.sink.success(hashMap);
    }

    @Override
    public final void onError(String url, int code, String msg) {
        HashMap map = new HashMap();
        map.put("method", "onError");
        map.put("url", url);
        // Errors add the numeric code as text, so -1 arrives as "-1", alongside the message under
        // "msg".
        map.put("code", String.valueOf(code));
        map.put("msg", msg);
        owner.sink.success(map);
    }
}
