/*
 * Turns a media downloader error into a Flutter method-channel error reply, passing the code as
 * text, the message and the extra field to the pending call.
 */
package welderex.hub;

import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.bean.ErrorInfo;

import io.flutter.plugin.common.MethodChannel;

public final class DownloadErrorForwarder2 implements AliMediaDownloader.OnErrorListener {

    public final MethodChannel.Result result;

    public DownloadErrorForwarder2(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        String errorCode = errorInfo.getCode().toString();
        String errorMessage = errorInfo.getMsg();
        String errorExtra = errorInfo.getExtra();

        this.result.error(errorCode, errorMessage, errorExtra);
    }
}
