/*
 * Composable navigation destination that shows a confirm dialog for deleting an address. It reads
 * the address id from the back-stack entry's arguments. It gives CommonAlertDialog the alert
 * title, the confirmation text, an action that pops the nav back stack and an action bound to the
 * view model and that id.
 */
package welderex.hub

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

internal class DeleteAddressDialogContent(private val addressHandler: AddressViewModel,
                                          private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        // requireNotNull throws IllegalArgumentException when the entry has no arguments bundle; a
        // missing key yields an empty id instead.
        val addressId = requireNotNull(backStackEntry.arguments).getString("addressId") ?: ""
        CommonAlertDialog(
            stringResource(R.string.title_dialog_alert),
            stringResource(R.string.delete_address_confirm),
            PopBackStackAction(navController),
            remember(addressHandler, addressId) {
                // Keyed on handler and id, so recomposition reuses the same action object until
                // either key changes.
                AddressLaunchAction(addressHandler, addressId)
            }
        )
    }
}
