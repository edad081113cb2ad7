package welderex.hub

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class LoadAddressesCoroutine(
    val viewModel: AddressViewModel,
    val fromDatabase: Boolean,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<CoroutineScope?, Continuation<Unit?>?, Any?> {
    /**
     * Each start gets a fresh instance carrying the same view model and flag. Invoke runs it at
     * once with a Unit result.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit?> {
        return LoadAddressesCoroutine(
            viewModel = viewModel, fromDatabase = fromDatabase, continuation = completion
        ) as Continuation<Unit?>
    }

    override fun invoke(p1: CoroutineScope?, p2: Continuation<Unit?>?): Any? {
        return (create(
            value = p1, completion = p2 as Continuation<Any?>
        ) as LoadAddressesCoroutine).invokeSuspend(
            result = Result.success(Unit)
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The flag picks the local DAO list over the network fetch. The list is assigned before
        // the default address is saved.
        viewModel.addressList.value =
            if (fromDatabase) AddressListHelper.repository.getDao().getDataList() else AddressListHelper.repository.fetchAddresses()
        // Saving runs as a separate IO job in viewModelScope, so it ends with the view model. That
        // Job is returned as this body's result.
        return viewModel.viewModelScope.launch(context = Dispatchers.IO) {
            viewModel.saveDefaultAddress()
        }
    }

}
