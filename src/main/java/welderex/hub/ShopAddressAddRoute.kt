/*
 * Composable route for the add-address screen. It registers a back handler bound to the nav view
 * model and the back stack entry, builds the screen state from the same objects, and shows
 * AddressAddScreen with onSelect.
 */
package welderex.hub

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welderex.shop.pojo.ShopAddressInfo

class ShopAddressAddRoute(
    private val viewModel: AddressViewModel,
    private val onSelect: (ShopAddressInfo) -> Unit,
    private val navViewModel: NavViewModel,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        BackHandler(onBack = BackHandlerCallback(navViewModel, backStackEntry))
        val state = AddressScreenState(viewModel, navViewModel, backStackEntry)
        AddressAddScreen(
            viewModel,
            state,
            onSelect = onSelect)
    }
}
