/*
 * Each order click launches, in the view model's scope, a ShopOrderSaveJob that uses the view
 * model as its repository and onDone as its result callback.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import com.welderex.shop.pojo.ShopOrderInfo
import kotlinx.coroutines.launch

 class ShopOrderClickHandler(
    private val viewModel: OrderViewModel,
    private val onDone: () -> Unit
) : (ShopOrderInfo) -> Unit {
    override fun invoke(info: ShopOrderInfo) {
        viewModel.viewModelScope.launch {
            ShopOrderSaveJob(
                order = info,
                shopRepository = viewModel,
                onResult = onDone
            )
        }
    }
}
