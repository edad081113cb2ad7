/*
 * Acts as a paging Function or as one of two player callbacks, depending on the constructor's
 * target. A WelderexVideoPlayer target serves first-frame rendering and an AliyunPlayerWrapper
 * target serves size changes. Each player callback logs the event, then forwards it to a listener
 * held by the target, and does nothing more if that listener is null.
 */
package welderex.hub;

import androidx.arch.core.util.Function;
import androidx.paging.PositionalDataSource;

import com.aliyun.player.IPlayer;
import com.welderex.framework.repo.media.AliyunPlayerWrapper;
import com.welderex.log.api.WelderexLogApi;
import com.welderex.media.player.WelderexVideoPlayer;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Shared callback; each interface method casts the target to the type it expects
public final class VideoPlayerListener implements Function, IPlayer.OnVideoSizeChangedListener, IPlayer.OnRenderingStartListener {
    public final Object target;

    public VideoPlayerListener(Object target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        // The target is cast first, so a target that is not a Function1 throws ClassCastException
        // before the UnsupportedOperationException is reached.
        Function1 mapper = (Function1) this.target;
        List list = (List) obj;
        // R8 把库类 PositionalDataSource 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
        throw new UnsupportedOperationException("PositionalDataSource.e");
    }

    @Override
    public final void onRenderingStart() {
        // 同 WelderexVideoPlayer.setUpPlayer 内联的首帧渲染回调
        WelderexVideoPlayer player = (WelderexVideoPlayer) this.target;
        WelderexLogApi.INSTANCE.info(WelderexVideoPlayer.class.getSimpleName(), "onRenderingStart()");
        // The player's callback is notified through onStop; with no callback set, the log line is
        // the only effect.
        PlayerEventListener callback = player.getCallback();
        if (callback != null) {
            callback.onStop();
        }
    }

    @Override
    public final void onVideoSizeChanged(int width, int height) {
        AliyunPlayerWrapper aliyunPlayerWrapper = (AliyunPlayerWrapper) this.target;
        // checkNotNullParameter throws NullPointerException for a null wrapper before anything is
        // logged or forwarded.
        Intrinsics.checkNotNullParameter(aliyunPlayerWrapper, "");
        WelderexLogApi.INSTANCE.debug(aliyunPlayerWrapper.logTag(), StringConcat.concat("onVideoSizeChanged() width=", width, " height=", height));
        AliyunPlayerWrapper.TrackListener trackListener = aliyunPlayerWrapper.trackListener;
        if (trackListener != null) {
            trackListener.onVideoSizeChanged(width, height);
        }
    }
}
