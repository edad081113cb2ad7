/*
 * Runs the view model's AI history load on the IO dispatcher and suspends until it finishes.
 */
package welderex.hub

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AiHomeViewModel.loadData() {
    withContext(Dispatchers.IO) {
        loadAiHistory()
    }
}
