/*
 * Adapts an address-list navigation destination into a composable call. Each invocation installs a
 * system back handler and wraps the view model, the nav handler and the back-stack entry into
 * action objects. It then hands those objects to AddressListScreen. Both back lambdas are
 * remembered with onBack as the key, so the same instance survives recomposition until onBack
 * changes.
 */
package welderex.hub

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.welderex.shop.pojo.ShopAddressInfo

internal class AddressNavComposable(
    private val onBack: () -> Unit,
    private val viewModel: AddressSubmitter,
    private val navEntryHandler: NavEntryHandler,
    private val onAddressSelected: (ShopAddressInfo) -> Unit
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val backAction = remember(onBack) { { onBack() } }
        BackHandler(onBack = backAction)
        // Not remembered, so a new handler object is built on every recomposition with the current
        // entry.
        val actionHandler = AddressActionHandler(onAddressSelected, navEntryHandler, entry)
        val launchAction = ViewModelLaunchAction(viewModel, navEntryHandler, entry)
        val closeAction = remember(onBack) { { onBack() } }
        AddressListScreen(
            addressListViewModel = viewModel,
            addressEntryHandler = launchAction,
            onBack = closeAction,
            addressActionHandler = actionHandler,
            onAdd = { navEntryHandler.onAdd(entry) },
        )
    }
}
