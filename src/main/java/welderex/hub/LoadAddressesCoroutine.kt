/*
 * Suspend body that fills the view model's address list, from the local DAO when the flag is set
 * and from the repository fetch otherwise. It then launches the default-address save on the IO
 * dispatcher in the view model's scope.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

class LoadAddressesCoroutine(
    val viewModel: AddressViewModel,
    val fromDatabase: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each launch runs this body once with the same view model and flag.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        invokeSuspend()
    }

    fun invokeSuspend(): Job {
        viewModel.addressList.value =
            if (fromDatabase) AddressListHelper.AddressRepository.getDao().getDataList() else AddressListHelper.AddressRepository.fetchAddresses()
        // The save starts only after the list is set, and invokeSuspend returns its Job without
        // waiting for it.
        return viewModel.viewModelScope.launch(context = Dispatchers.IO) {
            viewModel.saveDefaultAddress()
        }
    }

}
