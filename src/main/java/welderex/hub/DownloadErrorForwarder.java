/*
 * Reports a media download failure to a Flutter method call as an error result, using the code's
 * string form, the message and the extra details.
 */
package welderex.hub;

import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.bean.ErrorInfo;

import io.flutter.plugin.common.MethodChannel;

public final class DownloadErrorForwarder implements AliMediaDownloader.OnErrorListener {
    public final MethodChannel.Result result;

    public DownloadErrorForwarder(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public final void onError(ErrorInfo err) {
        this.result.error(err.getCode().toString(), err.getMsg(), err.getExtra());
    }
}
