/*
 * Wraps one target object and offers it through three callback interfaces. Each method casts
 * target to what it needs: Function1 for the paging list map and the colour-space double function,
 * SharedPreferencesApi for Flutter channel messages. Only the method matching target's real type
 * can be called without a ClassCastException.
 */
package welderex.hub;

import androidx.arch.core.util.Function;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.paging.DataSource;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.sharedpreferences.Messages;

import java.util.List;

public final class FunctionAdapter implements DoubleFunction, Function, BasicMessageChannel.MessageHandler {
    public final Object target;

    public FunctionAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 mTransform = (Function1) this.target;
        return DataSource.Factory.c((List) obj, mTransform);
    }

    @Override
    public final double invoke(double v) {
        return Rgb.i((Function1) this.target, v);
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        ChannelHandler.handle((Messages.SharedPreferencesApi) this.target, obj, reply);
    }
}
