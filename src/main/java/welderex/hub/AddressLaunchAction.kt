/*
 * Wraps a view model and an address id as a no-argument function that, when invoked, launches
 * addressCoroutine on the view model's scope with the IO dispatcher.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AddressLaunchAction(private val viewModel: AddressViewModel, private val addressId: String) :
    () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            addressCoroutine(viewModel, addressId)
        }
    }
}
