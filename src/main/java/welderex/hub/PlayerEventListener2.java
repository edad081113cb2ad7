/*
 * One listener whose methods each expect a different type of target. onSeekComplete expects an
 * AliyunPlayerWrapper: it logs and forwards to the wrapper's listener. onStateChanged expects a
 * WelderexVideoPlayer, and test expects a FailableDoublePredicate to delegate to. Calling a method
 * whose expected type differs from the stored target fails with ClassCastException. and, or and
 * negate use the interface defaults.
 */
package welderex.hub;

import com.aliyun.player.IPlayer;
import com.welderex.framework.repo.media.AliyunPlayerWrapper;
import com.welderex.log.api.WelderexLogApi;
import com.welderex.media.player.WelderexVideoPlayer;

import org.apache.commons.lang3.function.FailableDoublePredicate;

public final class PlayerEventListener2 implements IPlayer.OnSeekCompleteListener, IPlayer.OnStateChangedListener,
        FailableDoublePredicate {
    public final Object target;

    public PlayerEventListener2(Object target) {
        this.target = target;
    }

    @Override
    public final FailableDoublePredicate and(FailableDoublePredicate predicate) {
        return FailableDoublePredicate.super.and(predicate);
    }

    @Override
    public final FailableDoublePredicate negate() {
        return FailableDoublePredicate.super.negate();
    }

    @Override
    public final void onSeekComplete() {
        AliyunPlayerWrapper wrapper = (AliyunPlayerWrapper) this.target;
        WelderexLogApi.INSTANCE.debug(wrapper.logTag(), "onSeekComplete()");
        // The wrapper's listener may be null, in which case the event is only logged.
        AliyunPlayerWrapper.PlayerListener playerListener = wrapper.listener;
        if (playerListener != null) {
            playerListener.onSeekComplete();
        }
    }

    @Override
    public final void onStateChanged(int newState) {
        // Target must be a WelderexVideoPlayer here.
        // 同 WelderexVideoPlayer 内联的状态监听：记日志并记下最新状态
        WelderexVideoPlayer player = (WelderexVideoPlayer) this.target;
        // The player class's simple name is used as the log tag, so these lines appear under the
        // same tag as the player's own logs.
        WelderexLogApi.INSTANCE.info(WelderexVideoPlayer.class.getSimpleName(), "onStateChanged() newState=" + newState);
        player.setPlayerState(newState);
    }

    @Override
    public final FailableDoublePredicate or(FailableDoublePredicate predicate) {
        return FailableDoublePredicate.super.or(predicate);
    }

    @Override
    public final boolean test(double value) {
        try {
            // Any Throwable from the target, checked ones included, is rethrown unchanged through
            // sneakyThrow.
            return ((FailableDoublePredicate) this.target).test(value);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
