/*
 * Starts an AiHomeIoBlock coroutine on the IO dispatcher in the view model's scope.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun AiHomeViewModel.launchDataLoad() {
    viewModelScope.launch(Dispatchers.IO, block = AiHomeIoBlock(this, null))
}
