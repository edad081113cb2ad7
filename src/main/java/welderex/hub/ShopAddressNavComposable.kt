/*
 * Navigation destination content for the address add screen. It reads the addressId argument and
 * loads that address on the IO dispatcher within the view model's scope. It sends system back to
 * NavigateBackAction and renders AddressAddScreen with a navigation action and the selection
 * callback.
 */
package welderex.hub

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry

import com.welderex.shop.pojo.ShopAddressInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ShopAddressNavComposable(val viewModel:AddressViewModel,val onAddressSelected:(ShopAddressInfo)->Unit,val navigator:NavViewModel):
@Composable
    AnimatedContentScope.(NavBackStackEntry)->Unit{
    @Composable
    override fun invoke(context:AnimatedContentScope,entry:NavBackStackEntry){
        // requireNotNull throws IllegalArgumentException when the back stack entry carries no
        // arguments bundle.
        val arguments = requireNotNull(entry.arguments)
        // A missing addressId becomes an empty string, and that string is passed to the loader as
        // is.
        val addressId = arguments.getString("addressId") ?: ""
        // Keyed on addressId, so the load starts again only when the id changes, not on every
        // recomposition.
        LaunchedEffect(addressId) {
            viewModel.viewModelScope.launch(Dispatchers.IO, block = AddressInfoLoader(viewModel, addressId))
        }
        BackHandler(onBack = NavigateBackAction(navigator, entry))
        val navBack = AddressScreenNavAction(viewModel, navigator, entry)
        AddressAddScreen(viewModel, navBack, onAddressSelected)
    }
}
