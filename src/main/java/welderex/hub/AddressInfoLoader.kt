package welderex.hub

class AddressInfoLoader(val viewModel: AddressViewModel,val addressId: String?) {
    fun load() {
        // A null or empty id clears the current address without querying the DAO.
        if(addressId.isNullOrEmpty()){
            viewModel.currentAddress.value = null
            return
        }
        val addressInfo = AddressRepository.addressDao.getData(addressId = addressId)
        if(addressInfo != null){
            viewModel.currentAddress.value = addressInfo
        }else {
            viewModel.currentAddress.value = null
        }
    }
}
