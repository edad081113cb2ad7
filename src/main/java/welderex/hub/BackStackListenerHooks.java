/*
 * Static main-thread hooks for adding and removing a fragment back-stack listener; both method
 * bodies are empty, so calls to them have no effect.
 */
package welderex.hub;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class BackStackListenerHooks {
    @MainThread
    public static void addListener(FragmentManager.OnBackStackChangedListener listener, @NonNull Fragment fragment, boolean z) {
    }

    @MainThread
    public static void removeListener(FragmentManager.OnBackStackChangedListener listener, @NonNull Fragment fragment, boolean z) {
    }
}
