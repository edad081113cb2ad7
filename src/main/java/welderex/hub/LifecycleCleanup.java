/*
 * Lifecycle callback that removes its Lifecycle's entry from the DialogRouter's lifecycleMap once
 * destroyed; start and stop do nothing.
 */
package welderex.hub;

import androidx.lifecycle.Lifecycle;

public final class LifecycleCleanup implements BaseCallbackType {
    public final DialogRouter cache;
    public final Lifecycle lifecycle;

    @Override // welderex.hub.BaseCallbackType
    public final void onStart() {
    }

    @Override // welderex.hub.BaseCallbackType
    public final void onStop() {
    }

    public LifecycleCleanup(DialogRouter dialogRouter, Lifecycle lifecycle) {
        this.cache = dialogRouter;
        this.lifecycle = lifecycle;
    }

    @Override // welderex.hub.BaseCallbackType
    public final void onDestroy() {
        // Without this removal the entry would stay in lifecycleMap after the lifecycle has ended.
        this.cache.lifecycleMap.remove(this.lifecycle);
    }
}
