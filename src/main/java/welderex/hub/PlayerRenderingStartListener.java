/*
 * Wraps one target object behind several callback interfaces, each method casting target to the
 * type it needs: a colour transfer function through Rgb, a Flutter shared-preferences message
 * handler, a failable predicate, and a player rendering-start listener. Only methods matching the
 * target's real type can run; the others fail on their cast with ClassCastException. The predicate
 * methods compose through PredicateUtils with this object as one operand, so composed predicates
 * call back into test.
 */
package welderex.hub;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

import com.aliyun.player.IPlayer;
import com.welderex.log.api.WelderexLogApi;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.sharedpreferences.Messages;

import org.apache.commons.lang3.function.FailablePredicate;

public final class PlayerRenderingStartListener
        implements IPlayer.OnRenderingStartListener, DoubleFunction, CallbackInterface, BasicMessageChannel.MessageHandler, FailablePredicate {
    public final Object target;

    public PlayerRenderingStartListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final double invoke(double d10) {
        return Rgb.m((TransferParameters) this.target, d10);
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        ChannelHandler.handleMessage((Messages.SharedPreferencesApi) this.target, obj, reply);
    }

    @Override
    public final FailablePredicate and(FailablePredicate failablePredicate) {
        return PredicateUtils.and(this, failablePredicate);
    }

    @Override
    public final FailablePredicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public final FailablePredicate or(FailablePredicate failablePredicate) {
        return PredicateUtils.or(this, failablePredicate);
    }

    @Override
    public final boolean test(Object obj) {
        try {
            // Any Throwable from the target predicate, checked ones included, is caught and
            // rethrown unchanged, so test needs no throws clause.
            return PredicateUtils.test((FailablePredicate) this.target, obj);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void onRenderingStart() {
        VideoPlayer videoPlayer = (VideoPlayer) this.target;
        NullChecks.checkNotNullParameter(videoPlayer, "this$0");
        // Logs under the player's own tag each time rendering starts.
        WelderexLogApi.INSTANCE.info(videoPlayer.getTag(), "onRenderingStart()");
    }

    // Rethrows the throwable as is, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no cast check happens and the original throwable
        // leaves this method; the RuntimeException return type only lets callers write throw
        // before the call.
        throw (T) thrown;
    }
}
