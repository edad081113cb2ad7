package welderex.hub;

import androidx.arch.core.util.Function;
import androidx.paging.PositionalDataSource;

import com.aliyun.player.IPlayer;
import com.welderex.framework.repo.media.AliyunPlayerWrapper;
import com.welderex.log.api.WelderexLogApi;
import com.welderex.media.player.WelderexVideoPlayer;

import java.util.List;

// Shared callback; each interface method casts the target to the type it expects
public final class VideoPlayerListener implements Function, IPlayer.OnVideoSizeChangedListener, IPlayer.OnRenderingStartListener {
    public final Object target;

    public VideoPlayerListener(Object target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        xn1 mapper = (xn1) this.target;
        List list = (List) obj;
        return PositionalDataSource.e(list, mapper);
    }

    @Override
    public final void onRenderingStart() {
        WelderexVideoPlayer.onRenderingStarted((WelderexVideoPlayer) this.target);
    }

    @Override
    public final void onVideoSizeChanged(int width, int height) {
        AliyunPlayerWrapper aliyunPlayerWrapper = (AliyunPlayerWrapper) this.target;
        z52.g(aliyunPlayerWrapper, "");
        WelderexLogApi.INSTANCE.debug(aliyunPlayerWrapper.getLogTag(), StringConcat.concat("onVideoSizeChanged() width=", width, " height=", height));
        AliyunPlayerWrapper.TrackListener trackListener = aliyunPlayerWrapper.trackListener;
        if (trackListener != null) {
            trackListener.onVideoSizeChanged(width, height);
        }
    }
}
