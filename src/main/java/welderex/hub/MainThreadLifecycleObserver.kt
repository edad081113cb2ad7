/*
 * Gives subclasses three main-thread hooks (`onRefresh`, which they must implement, plus
 * `onForeground` and `onBackground`, which do nothing unless overridden). The `onCreate`,
 * `onStart`, `onResume`, `onPause` and `onStop` callbacks are made final and only delegate to the
 * default behaviour, so subclasses cannot override them.
 */
package welderex.hub

import androidx.annotation.MainThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class MainThreadLifecycleObserver : DefaultLifecycleObserver {

    @MainThread
    abstract fun onRefresh()

    @MainThread
    open fun onForeground() {
    }

    @MainThread
    open fun onBackground() {
    }

    /**
     * `final` blocks overriding. Each of these callbacks just calls the inherited default.
     */
    final override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    final override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    final override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    final override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    final override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }
}
