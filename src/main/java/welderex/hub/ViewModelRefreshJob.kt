/*
 * Marks the view model clean, then starts a sentence load on an IO coroutine in its scope.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewModelRefreshJob(
    private val viewModel: SortedListViewModel,
    private val position: Int,
    private val sortMode: Int
) {
    fun run() {
        viewModel.dirty = false
        val position = position
        // The tracker id is read on the calling thread, so a later change does not reach this
        // load.
        val trackerId = (viewModel.trackerId)
        val sortBy = sortMode
        val load = IntHolder()
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            LoadSentencesCoroutine(position, trackerId, viewModel, sortBy, load).run()
        }
    }
}
