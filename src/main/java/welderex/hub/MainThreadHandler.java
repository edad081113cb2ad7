/*
 * Handler that dispatches its messages on the looper passed to its constructor.
 */
package welderex.hub;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler extends Handler {
    public MainThreadHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }
}
