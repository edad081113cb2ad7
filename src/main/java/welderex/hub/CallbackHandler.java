/*
 * Handler that turns messages on its looper into listener calls. A what of 101 passes message.obj
 * as an ArrayList to onSuccess. A what of 102 passes arg1 and null to onFailure. Any other what
 * goes to the base Handler.
 */
package welderex.hub;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

public final class CallbackHandler extends Handler {
    public final ListResultListener listener;

    public CallbackHandler(Looper looper, ListResultCallback callback) {
        super(looper);
        this.listener = callback;
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        ListResultListener listener = this.listener;
        if (what != 101) {
            if (what != 102) {
                super.handleMessage(message);
                return;
            }
            listener.onFailure(message.arg1, null);
            return;
        }
        listener.onSuccess((ArrayList) message.obj);
    }
}
