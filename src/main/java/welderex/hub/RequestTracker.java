/*
 * Tracks requests in a set with weak keys, so a request kept nowhere else can be collected, plus a
 * pendingRequests set holding requests that wait while paused. removeRequest drops a request from
 * both sets and clears it, and restartRequests clears and begins, or parks, every request that is
 * neither complete nor cancelled.
 */
package welderex.hub;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public final class RequestTracker {
    public final Set<TrackedRequest> requests = Collections.newSetFromMap(new WeakHashMap<>());
    public final HashSet pendingRequests = new HashSet();
    public boolean isPaused;

    public final boolean removeRequest(@Nullable TrackedRequest request) {
        boolean z = true;
        if (request == null) {
            // A null request counts as removed.
            return true;
        }
        boolean remove = this.requests.remove(request);
        // The result is true when the request was in either set, and only then is it cleared.
        if (!this.pendingRequests.remove(request) && !remove) {
            z = false;
        }
        if (z) {
            request.clear();
        }
        return z;
    }

    public final void restartRequests() {
        // Iterates a copy so that clear and begin cannot change the set while it is being walked.
        ArrayList<TrackedRequest> copyOf = Hashes.copyOf(this.requests);
        for (TrackedRequest request : copyOf) {
            // Complete and cancelled requests are left alone. Every other request, a failed one
            // too, is cleared, then either begun at once or, while paused, parked in pendingRequests.
            if (!request.isComplete() && !request.isCancelled()) {
                request.clear();
                if (!this.isPaused) {
                    request.begin();
                } else {
                    this.pendingRequests.add(request);
                }
            }
        }
    }

    @Override
    public final String toString() {
        return super.toString() + "{numRequests=" + this.requests.size() + ", isPaused=" + this.isPaused + "}";
    }
}
