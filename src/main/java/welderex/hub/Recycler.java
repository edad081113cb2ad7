/*
 * Recycles LoadData resources either at once or later on the main looper, depending on whether a
 * recycle is already under way or the caller is a load task.
 */
package welderex.hub;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class Recycler {
    public final Handler handler =
            new Handler(Looper.getMainLooper(), new RecycleCallback());
    public boolean pending;

    public static final class RecycleCallback implements Handler.Callback {

        @Override
        public final boolean handleMessage(Message msg) {
            // Only what == 1 is handled here; any other message returns false, so the Handler's
            // own handleMessage still runs.
            if (msg.what == 1) {
                ((LoadData<?>) msg.obj).recycle();
                return true;
            }
            return false;
        }
    }

    public final synchronized void recycleOrPost(LoadData<?> resource, boolean isLoadTask) {
        // If a recycle is already running (pending) or the caller is a load task, the resource is
        // posted as message 1 and recycled later on the main thread; otherwise it is recycled
        // here, with pending set to true for the duration of the call.
        if (pending || isLoadTask) {
            handler.obtainMessage(1, resource).sendToTarget();
        } else {
            pending = true;
            resource.recycle();
            pending = false;
        }
    }
}
