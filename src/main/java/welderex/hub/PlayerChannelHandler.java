/*
 * Handles player calls over a Flutter method channel, delegating playback state to a
 * PlayerPresenter built with this handler as owner. Status sent to Flutter is the presenter's
 * current state passed through Util2.decrementNonZero, used by closePlayer and progress reports
 * alike.
 */
package welderex.hub;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

/**
 * 播放器通道处理器
 */
public final class PlayerChannelHandler extends BaseChannelHandler implements PlayerChannelContract {
    public final PlayerPresenter presenter = new PlayerPresenter(this);

    @Override
    public final PlayerState getState() {
        return PlayerMethodCallHandler.instance;
    }

    @Override
    public final int getStatus() {
        return getPlayerStatus();
    }

    @Override
    public final void closePlayer(MethodChannel.Result result) {
        PlayerPresenter playerPresenter = presenter;
        playerPresenter.close();
        ((PlayerChannelHandler) playerPresenter.owner).postEvent("closePlayerCompleted", true, true);
        // Status is read after close, so the reply reflects the closed state.
        result.success(getPlayerStatus());
    }

    public final int getPlayerStatus() {
        return Util2.decrementNonZero(presenter.currentState());
    }

    public final void reportProgress(long currentPosition, long duration) {
        HashMap map = new HashMap<>();
        map.put("position", currentPosition);
        map.put("duration", duration);
        map.put("playerStatus", getPlayerStatus());
        // Sent under updateProgress with position, duration and status, so one event carries the
        // full progress state.
        sendEvent("updateProgress", map);
    }
}
