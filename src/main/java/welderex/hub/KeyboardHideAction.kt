/*
 * A Function0 passed where a no-argument callback is expected: it hides the soft keyboard, then
 * either runs a search or shows a toast, depending on state.
 */
package welderex.hub

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

class KeyboardHideAction(private val controller: SoftwareKeyboardController?, private val searchController: SearchController, private val context: Context, state: MutableState<Boolean>) : Function0<Unit> {
    private val state: MutableState<Boolean>

    init {
        this.state = state
    }

    override fun invoke() {
        controller?.hide()
        // A true state runs the search; false shows the no_valid_words string as a toast instead.
        if (state.value) {
            searchController.search()
        } else {
            context.showToast(context.getString(R.string.no_valid_words))
        }
    }
}
