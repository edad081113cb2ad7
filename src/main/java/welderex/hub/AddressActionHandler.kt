/*
 * Routes a user action on a shop address: SELECT goes to the supplied callback, while DELETE and
 * EDIT pass the address id and the back-stack entry to the view model's matching handlers.
 */
package welderex.hub

import androidx.navigation.NavBackStackEntry
import com.welderex.shop.pojo.ShopAddressInfo

class AddressActionHandler(
    private val onSelected: (ShopAddressInfo) -> Unit,
    private val viewModel: NavViewModel, val entry: NavBackStackEntry
) : Function2<ShopAddressInfo, ActionMode2, Unit> {

    override fun invoke(info: ShopAddressInfo, action: ActionMode2) {
        when (action) {
            ActionMode2.SELECT -> onSelected(info)
            ActionMode2.DELETE -> viewModel.onDelete.invoke(info.address_id, entry)
            ActionMode2.EDIT -> viewModel.onEdit.invoke(info.address_id, entry)
        }
    }
}
