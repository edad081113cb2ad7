/*
 * A no-argument action. When invoked, it launches a coroutine in the AddressViewModel's scope,
 * runs saveDefaultAddress(null) on the IO dispatcher, and then passes the stored back stack entry
 * to the handler's onAdd.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ViewModelLaunchAction(
    private val viewModel: AddressViewModel,
    private val callback: NavEntryHandler,
    private val backStackEntry: NavBackStackEntry
) : () -> Unit {
    override fun invoke() {
        // 新增地址：先在 IO 线程重新读取默认地址，完成后（失败或取消也一样）在主线程打开新增地址页
        viewModel.viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) { viewModel.saveDefaultAddress(null) }
            } finally {
                // Because this runs in finally, an exception from the save is still rethrown into
                // viewModelScope after onAdd.
                callback.onAdd(backStackEntry)
            }
        }
    }
}
