/*
 * When invoked, starts loading addresses in the view model's scope, then passes the back-stack
 * entry to the navigation view model.
 */
package welderex.hub

import androidx.navigation.NavBackStackEntry
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AddressScreenState(private val viewModel: AddressViewModel, private val navViewModel: NavViewModel, private val entry: NavBackStackEntry) : () -> Unit {
	override fun invoke() {
		viewModel.viewModelScope.launch(block = LoadAddressesCoroutine(viewModel, true, null))
		navViewModel.onBackStackEntry(entry)
	}
}
