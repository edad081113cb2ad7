/*
 * When a downloader finishes preparing, this listener selects the chosen item on it and registers
 * it in the plugin's downloaders map. It then returns the media info to the pending Flutter call
 * as JSON.
 */
package welderex.hub;

import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.nativeclass.MediaInfo;
import com.google.gson.Gson;

import io.flutter.plugin.common.MethodChannel;

public final class DownloadPreparedListener implements AliMediaDownloader.OnPreparedListener {
    public final DownloaderPlugin plugin;
    public final AliMediaDownloader downloader;
    public final int index;
    public final MethodChannel.Result result;

    public DownloadPreparedListener(DownloaderPlugin plugin, AliMediaDownloader downloader, int index, MethodChannel.Result result) {
        this.plugin = plugin;
        this.downloader = downloader;
        this.index = index;
        this.result = result;
    }

    @Override
    public final void onPrepared(MediaInfo mediaInfo) {
        String json = new Gson().toJson(mediaInfo);
        AliMediaDownloader aliMediaDownloader = this.downloader;
        int i = this.index;
        aliMediaDownloader.selectItem(i);
        // The key is the video id, an underscore and the index, e.g. "abc_2"; preparing the same
        // pair again replaces the earlier entry.
        this.plugin.downloaders.put(mediaInfo.getVideoId() + "_" + i, aliMediaDownloader);
        // Success is sent only after the downloader is registered, so the caller can look it up by
        // that key at once.
        this.result.success(json);
    }
}
