/*
 * Resets the Compose state to PairValue(false, null), clearing any held order info.
 */
package welderex.hub

import androidx.compose.runtime.MutableState
import com.welderex.shop.pojo.ShopOrderInfo

class ResetOrderState(
    private val state: MutableState<PairValue<Boolean, ShopOrderInfo?>>
): () -> Unit  {
    override fun invoke() {
        state.value = PairValue(false, null)
    }
}
