package welderex.hub

class SaveDefaultAddressAction(
    private val viewModel: AddressViewModel,
    private val defaultAddressId: String?
) {
    suspend operator fun invoke() {
        // Without an id, this only reloads the current default address.
        if (defaultAddressId != null) {
            AppDatabaseHolder.DaoAccessor.shopAddressInfoDao().setDefaultAddress(defaultAddressId)
        }
        // Read after the write so the view model shows the new default.
        viewModel.selectedAddress.value = AppDatabaseHolder.DaoAccessor.shopAddressInfoDao().getDefaultAddress()
    }
}
