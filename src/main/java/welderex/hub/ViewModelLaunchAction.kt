package welderex.hub

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ViewModelLaunchAction(
    private val viewModel: AddressViewModel,
    private val callback: NavEntryHandler,
    private val backStackEntry: NavBackStackEntry
) : () -> Unit {
    override fun invoke() {
        // AddressIoTask runs on IO; the completion handler also runs after cancellation or
        // failure.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = AddressIoTask(viewModel, null, null))
            .invokeOnCompletion(LaunchCompletionHandler(viewModel, callback, backStackEntry))
    }
}
