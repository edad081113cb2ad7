/*
 * Hides the soft keyboard, then starts the search if the query is non-empty and validState is not
 * true; otherwise it shows the no-valid-words toast.
 */
package welderex.hub

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

internal class SearchSubmitAction(
    private val controller: SoftwareKeyboardController?,
    private val viewModel: WordSearchViewModel3,
    private val context: Context,
    private val queryState: State<String?>,
    private val validState: State<Boolean?>,
) : () -> Unit {
    override fun invoke() {
        controller?.hide()
        // A null validState still lets the search run; only true routes to the toast.
        if (!queryState.value.isNullOrEmpty() && validState.value != true) {
            viewModel.search()
        } else {
            context.showToast(context.getString(R.string.no_valid_words))
        }
    }
}
