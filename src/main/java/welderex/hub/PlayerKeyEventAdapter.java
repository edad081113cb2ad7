package welderex.hub;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.welderex.framework.api.WelderexAppEnvApi;
import com.welderex.framework.repo.media.AliyunPlayerWrapper;
import com.welderex.log.api.WelderexLogApi;
import com.welderex.media.player.WelderexVideoPlayer;

import io.flutter.embedding.android.KeyChannelResponder;
import io.flutter.embedding.android.KeyboardManager;
import io.flutter.embedding.engine.systemchannels.KeyEventChannel;

/**
 * One adapter serves three callback types. target is cast to the type each callback expects, so it
 * must match the callback it is registered for, or a ClassCastException follows.
 */
public final class PlayerKeyEventAdapter implements IPlayer.OnInfoListener, IPlayer.OnSeekCompleteListener, KeyEventChannel.EventResponseHandler {

    public final Object target;

    public PlayerKeyEventAdapter(Object obj) {
        this.target = obj;
    }

    @Override // io.flutter.embedding.engine.systemchannels.KeyEventChannel.EventResponseHandler
    public final void onFrameworkResponse(boolean z) {
        KeyChannelResponder.a((KeyboardManager.Responder.OnKeyEventHandledCallback) this.target, z);
    }

    @Override // com.aliyun.player.IPlayer.OnInfoListener
    public final void onInfo(InfoBean infoBean) {
        AliyunPlayerWrapper this$0 = (AliyunPlayerWrapper) this.target;
        NullChecks.checkParameter(this$0, "this$0");
        // AutoPlayStart is reported to the listener as onPrepared; each handled code returns
        // before the checks below.
        if (infoBean.getCode() == InfoCode.AutoPlayStart) {
            WelderexLogApi welderexLogApi = WelderexLogApi.INSTANCE;
            welderexLogApi.debug(this$0.getLogTag(), "onInfo() code=" + infoBean.getCode() + "->onPrepared()");
            AliyunPlayerWrapper.PlayerListener playerListener = this$0.listener;
            if (playerListener != null) {
                playerListener.onPrepared();
                return;
            }
            return;
        }
        if (infoBean.getCode() == InfoCode.CurrentPosition) {
            // The extra value is divided by 1000 and truncated, e.g. 65432 becomes 65, which is
            // logged as the second.
            int extraValue = (int) (infoBean.getExtraValue() / 1000);
            WelderexLogApi welderexLogApi2 = WelderexLogApi.INSTANCE;
            welderexLogApi2.debug(this$0.getLogTag(), "onInfo() code=" + infoBean.getCode() + "->updateProgress() second=" + extraValue);
            AliyunPlayerWrapper.PlayerListener playerListener2 = this$0.listener;
            if (playerListener2 != null) {
                playerListener2.onError(extraValue, WelderexAppEnvApi.Companion.secondToTime(extraValue));
                return;
            }
            return;
        }
        if (infoBean.getCode() == InfoCode.LoopingStart) {
            WelderexLogApi welderexLogApi3 = WelderexLogApi.INSTANCE;
            welderexLogApi3.debug(this$0.getLogTag(), "onInfo() code=" + infoBean.getCode() + "->LoopingStart()");
            // In loop mode, the start of a new loop is reported to the listener as a completion.
            if (this$0.getPlayer().isLoop()) {
                welderexLogApi3.debug(this$0.getLogTag(), "LoopingStart->onCompletion()");
                AliyunPlayerWrapper.PlayerListener playerListener3 = this$0.listener;
                if (playerListener3 != null) {
                    playerListener3.onCompletion();
                }
            }
            // Whether or not a completion was reported, the player is paused when playerState is 2
            // or 3.
            int i = this$0.playerState;
            if (i == 3 || i == 2) {
                this$0.getPlayer().pause();
            }
        }
    }

    @Override // com.aliyun.player.IPlayer.OnSeekCompleteListener
    public final void onSeekComplete() {
        WelderexVideoPlayer.onSeekComplete2((WelderexVideoPlayer) this.target);
    }
}
