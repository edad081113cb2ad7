/*
 * Bridges an Android Lifecycle to a set of callbacks. The registry observes the lifecycle from
 * construction onward and forwards each start, stop and destroy event to every registered
 * callback. A callback added late is brought up to date at once from the lifecycle's current
 * state. Each dispatch loops over a snapshot of the set, so callbacks can add or remove entries
 * during dispatch without disturbing the loop.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.HashSet;

public final class LifecycleCallbackRegistry implements ListenerCallback, LifecycleObserver {
    @NonNull
    public final HashSet callbacks = new HashSet();
    @NonNull
    public final Lifecycle lifecycle;

    public LifecycleCallbackRegistry(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    @Override
    public final void onAdded(@NonNull BaseCallbackType callback) {
        // The set ignores a duplicate, but that callback still receives the catch-up call below.
        this.callbacks.add(callback);
        Lifecycle lifecycle = this.lifecycle;
        // The catch-up call depends on the current state: DESTROYED gives onDestroy, STARTED or
        // RESUMED gives onStart, and any earlier state such as CREATED gives onStop.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            callback.onDestroy();
        } else if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            callback.onStart();
        } else {
            callback.onStop();
        }
    }

    @Override
    public final void onRemoved(@NonNull BaseCallbackType callback) {
        this.callbacks.remove(callback);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(@NonNull LifecycleOwner owner) {
        for (BaseCallbackType callback : (ArrayList<BaseCallbackType>) Util.getSnapshot(this.callbacks)) {
            callback.onDestroy();
        }
        // After destroy the registry unregisters itself, so no later events reach it.
        owner.getLifecycle().removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(@NonNull LifecycleOwner owner) {
        for (BaseCallbackType callback : (ArrayList<BaseCallbackType>) Util.getSnapshot(this.callbacks)) {
            callback.onStart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(@NonNull LifecycleOwner owner) {
        for (BaseCallbackType callback : (ArrayList<BaseCallbackType>) Util.getSnapshot(this.callbacks)) {
            callback.onStop();
        }
    }
}
