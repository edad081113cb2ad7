/*
 * Optionally makes the given address the current user's default, then reloads the default address
 * from the database into the view model's selected address.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi

class SaveDefaultAddressAction(
    private val viewModel: AddressViewModel,
    private val defaultAddressId: String?
) {
    suspend operator fun invoke() {
        if (defaultAddressId != null) {
            AppDatabaseHolder.getDao().setDefaultAddress(WelderexAppAccountApi.currentLoginUserUid, defaultAddressId)
        }
        viewModel.selectedAddress.value = AppDatabaseHolder.getDao().getDefaultAddress()
    }
}
