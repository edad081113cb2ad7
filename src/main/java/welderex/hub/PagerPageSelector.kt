package welderex.hub

import android.content.Context
import androidx.compose.runtime.MutableState
import com.welderex.lib.ocr.api.WelderexOcrPpModule

class PagerPageSelector(
    private val index: Int,
    private val items: ArrayList<String>,
    context: Context,
    private val pageState: MutableState<Int>,
    private val userScrolling: MutableState<Boolean>
) : Function0<Unit> {

    /**
     * Selecting another page marks the change as user scrolling before pageState moves;
     * re-selecting the current page leaves userScrolling unchanged, and re-selecting the last page
     * hands its title to the host's AI home callback.
     */
    override fun invoke() {
        if (index != pageState.value) {
            userScrolling.value = true
        } else if (index + 1 == items.size) {
            WelderexOcrPpModule.aiHomeCallback?.invoke(items[index])
        }
        pageState.value = index
    }
}
