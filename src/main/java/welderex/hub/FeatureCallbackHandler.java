/*
 * Runs an API call tied to one listener key, looked up in the connection state's
 * registeredListeners map. When no listener is stored for that key, getFeatures returns null,
 * shouldAutoResolve returns false, and execute resolves the shared task with FALSE. execute uses
 * remove rather than get, so any entry for the key leaves the map. trackWith is empty, so no
 * pending result is recorded.
 */
package welderex.hub;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

public final class FeatureCallbackHandler extends ApiCallRunner {
    public final ListenerRegistrationKey key;

    public FeatureCallbackHandler(ListenerRegistrationKey listenerRegistrationKey, TaskImpl taskImpl) {
        super(4, taskImpl);
        this.key = listenerRegistrationKey;
    }

    @Override // welderex.hub.ApiCallRunner
    @Nullable
    public final Feature[] getFeatures(ClientConnectionState clientConnectionState) {
        ReservedStubOne reservedStubOne = (ReservedStubOne) clientConnectionState.registeredListeners.get(this.key);
        if (reservedStubOne == null) {
            return null;
        }
        reservedStubOne.getClass();
        throw null;
    }

    @Override // welderex.hub.ApiCallRunner
    public final boolean shouldAutoResolve(ClientConnectionState clientConnectionState) {
        ReservedStubOne reservedStubOne = (ReservedStubOne) clientConnectionState.registeredListeners.get(this.key);
        if (reservedStubOne == null) {
            return false;
        }
        reservedStubOne.getClass();
        throw null;
    }

    @Override // welderex.hub.ApiCallRunner
    public final void execute(ClientConnectionState clientConnectionState) throws RemoteException {
        ReservedStubOne reservedStubOne = (ReservedStubOne) clientConnectionState.registeredListeners.remove(this.key);
        if (reservedStubOne != null) {
            reservedStubOne.getClass();
            throw null;
        }
        // completes the task with false unless it has already completed
        TaskImpl taskImpl = this.completionSource;
        Boolean result = Boolean.FALSE;
        TaskResultHolder task = taskImpl.task;
        // Testing and setting complete under task.lock lets only one caller store a result; a task
        // already finished keeps its earlier result.
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.result = result;
        }
        // The flush happens after the synchronized block ends, so this method does not hold
        // task.lock while listeners are notified.
        task.listeners.flush(task);
    }

    @Override // welderex.hub.ApiCallRunner
    public final void trackWith(@NonNull PendingResultTracker pendingResultTracker, boolean z) {
    }
}
