/*
 * A Handler whose messages run on whichever Looper the caller passes in.
 */
package welderex.hub;

import android.os.Handler;
import android.os.Looper;

public final class MainLooperHandler extends Handler {

    public MainLooperHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }
}
