/*
 * Callable action that resets the shared order state to PairValue(false, null) each time it is
 * invoked.
 */
package welderex.hub

import androidx.compose.runtime.MutableState
import com.welderex.shop.pojo.ShopOrderInfo

class ResetOrderStateAction2(
    private val state: MutableState<PairValue<Boolean, ShopOrderInfo?>>
): () -> Unit by {
    state.value = PairValue(false, null)
}
