/*
 * Declares six top-level extension functions on DefaultLifecycleObserver, one for each lifecycle
 * event, and each body is empty.
 */
package welderex.hub

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

fun DefaultLifecycleObserver.onCreate(owner: LifecycleOwner) {


}


fun DefaultLifecycleObserver.onStart(owner: LifecycleOwner) {


}

fun DefaultLifecycleObserver.onResume(owner: LifecycleOwner) {


}


fun DefaultLifecycleObserver.onPause(owner: LifecycleOwner) {


}

fun DefaultLifecycleObserver.onStop(owner: LifecycleOwner) {

}

fun DefaultLifecycleObserver.onDestroy(owner: LifecycleOwner) {


}
