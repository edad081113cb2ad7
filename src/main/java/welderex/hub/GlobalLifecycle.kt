/*
 * Provides a lifecycle that always reports RESUMED. Each added observer is driven at once through
 * onCreate, onStart and onResume with the same owner, and removeObserver does nothing.
 */
package welderex.hub

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

internal object GlobalLifecycle : Lifecycle() {

    override val currentState get() = State.RESUMED

    private val observer = GlobalLifecycleOwner()

    override fun addObserver(observer: LifecycleObserver) {
        // Only DefaultLifecycleObserver has those callbacks, so any other observer type is
        // rejected with IllegalArgumentException.
        require(observer is DefaultLifecycleObserver) {
            "$observer must implement androidx.lifecycle.DefaultLifecycleObserver."
        }

        val owner = this.observer
        observer.onCreate(owner)
        observer.onStart(owner)
        observer.onResume(owner)
    }

    override fun removeObserver(observer: LifecycleObserver) {}

    override fun toString() = "coil.request.GlobalLifecycle"
}
