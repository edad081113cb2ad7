/*
 * Sets store.currentKey, then runs block on the main thread, suspending until it finishes.
 */
package welderex.hub

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateField(store: AnalysisState, key: String, block: () -> Unit) {
    store.currentKey = key
    withContext(Dispatchers.Main) {
        block()
    }
}
