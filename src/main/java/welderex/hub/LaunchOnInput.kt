package welderex.hub

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LaunchOnInput(
    private val viewModel: AddressViewModel
) : (String) -> Unit {

    override fun invoke(textExtra: String) {
        viewModel.run {
            // Runs on IO in viewModelScope. the current address is read when the coroutine runs, and
            // nothing is done if it is null.
            viewModelScope.launch(Dispatchers.IO) {
                currentAddress.value?.let {
                    SaveDefaultAddressAction(
                        viewModel, textExtra
                    ).invoke()
                }
            }
        }
    }


}
