/*
 * Keeps lifecycle listeners and sends them start, stop and destroy events. They are held in a
 * weak-keyed set, so a listener that is no longer referenced elsewhere drops out without
 * onRemoved. A newly added listener is told the current state at once: destroyed takes priority,
 * then started, and otherwise it gets onStop.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleManager implements ListenerCallback {
  public final Set<BaseCallbackType> lifecycleListeners =
      Collections.newSetFromMap(new WeakHashMap<BaseCallbackType, Boolean>());
  public boolean isDestroyed;
  public boolean isStarted;

  @Override
  public void onAdded(@NonNull BaseCallbackType listener) {
    lifecycleListeners.add(listener);
    if (isDestroyed) {
      listener.onDestroy();
    } else if (isStarted) {
      listener.onStart();
    } else {
      listener.onStop();
    }
  }

  @Override
  public void onRemoved(@NonNull BaseCallbackType listener) {
    lifecycleListeners.remove(listener);
  }

  /**
   * isDestroyed is never cleared, so every listener added afterward receives onDestroy at once.
   */
  public void destroy() {
    isDestroyed = true;
    // Iterates over a snapshot copy, so a listener can add or remove listeners during its callback
    // without a ConcurrentModificationException.
    for (BaseCallbackType lifecycleListener : (ArrayList<BaseCallbackType>) Util.getSnapshot((Set) lifecycleListeners)) {
      lifecycleListener.onDestroy();
    }
  }

  public void start() {
    isStarted = true;
    for (BaseCallbackType lifecycleListener : (ArrayList<BaseCallbackType>) Util.getSnapshot((Set) lifecycleListeners)) {
      lifecycleListener.onStart();
    }
  }

  public void stop() {
    // Clears only the started flag; the destroyed flag still takes priority in onAdded.
    isStarted = false;
    for (BaseCallbackType lifecycleListener : (ArrayList<BaseCallbackType>) Util.getSnapshot((Set) lifecycleListeners)) {
      lifecycleListener.onStop();
    }
  }
}
