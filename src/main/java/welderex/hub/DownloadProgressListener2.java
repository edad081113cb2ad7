/*
 * Forwards the media downloader's download and post-processing progress to the handler's event
 * sink as maps.
 */
package welderex.hub;

import com.aliyun.downloader.AliMediaDownloader;

import java.util.Map;

public final class DownloadProgressListener2 implements AliMediaDownloader.OnProgressListener
{
    public final MediaDownloadHandler handler;
    /**
     * One map is reused for every event: each callback overwrites the method key, and a key set by
     * the other callback stays in the map, so the receiver must dispatch on method.
     */
    public final Map map;

    public DownloadProgressListener2(final MediaDownloadHandler handler, final Map map) {
        this.handler = handler;
        this.map = map;
    }
    
    @Override
    public final void onDownloadingProgress(final int i) {
        final Map map = this.map;
        map.put("method", "download_progress");
        // The int is sent as a string, e.g. 42 becomes "42".
        map.put("download_progress", "" + i);
        this.handler.events.success(map);
    }
    
    @Override
    public final void onProcessingProgress(final int i) {
        final Map map = this.map;
        map.put("method", "download_process");
        map.put("download_process", "" + i);
        this.handler.events.success(map);
    }
}
