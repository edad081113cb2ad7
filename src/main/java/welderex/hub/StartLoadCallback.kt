/*
 * A callback for a sentence query that starts one plain reload on the view model's scope after a
 * success.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref.IntRef

internal class StartLoadCallback(
    val viewModel: SortedListViewModel,
    val collectionId: Int,
    val sortField: String,
):(Boolean?) -> Unit {
    override fun invoke(isSuccess: Boolean?) {
        // Null or false results do nothing. dirty is set before the launch, so later successes,
        // including the one from the reload's own callback, skip the reload until dirty is
        // cleared.
        if (isSuccess == true && !viewModel.dirty) {
            viewModel.dirty = true
            // A fresh counter, so the reloaded total starts from 0.
            val size = IntRef()

            // The reload is the plain (non-edit) list; the query runs on IO.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                loadSentences(collectionId, sortField, viewModel, 0, size)
            }
        }
    }

}
