/*
 * Looks up an address by id through the repository DAO and sets it as the view model's current
 * address.
 */
package welderex.hub

class AddressInfoLoader(val viewModel: AddressViewModel,val addressId: String?) {
    fun load() {
        // A null or empty id clears the current address without querying.
        if(addressId.isNullOrEmpty()){
            viewModel.currentAddress.value = null
            return
        }
        val addressInfo = AddressListHelper.AddressRepository.getDao().getData(addressId = addressId)
        if(addressInfo != null){
            viewModel.currentAddress.value = addressInfo
        }else {
            viewModel.currentAddress.value = null
        }
    }
}

/** 按 id 读取地址并更新 viewModel 的当前地址 */
internal fun addressCoroutine(viewModel: AddressViewModel, addressId: String?) = AddressInfoLoader(viewModel, addressId).load()
