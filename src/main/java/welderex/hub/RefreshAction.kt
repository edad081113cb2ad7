/*
 * When invoked, refreshes the paged order list if a network is available and otherwise calls
 * onNoNetwork, so exactly one of the two runs.
 */
package welderex.hub

import android.content.Context
import androidx.paging.compose.LazyPagingItems
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.shop.pojo.ShopOrderInfo

class RefreshAction(
    private val context: Context,
    private val items: LazyPagingItems<ShopOrderInfo>,
    private val onNoNetwork: () -> Unit
) : () -> Unit {

    override fun invoke() {
        if (WelderexAppRequestApi.isNetworkAvailable(context)) {
            items.refresh()
        } else {
            onNoNetwork.invoke()
        }
    }

}
