/*
 * Pastes the first clipboard item's text into the view model's input text, writing an empty string
 * when the clipboard is empty or that item has no text, then reports a flag through onResult.
 */
package welderex.hub

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.State
import kotlin.jvm.internal.Lambda

class PasteFromClipboardAction(
    val viewModel: WordSearchViewModel3,
    val context: Context,
    val onResult: (Boolean) -> Unit,
    val inputTextHasContent: State<String?>,
    val inputTextHasClipboard: State<Boolean?>,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val inputText = viewModel.inputText
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = clipboard.primaryClip
        val clipDataItem = if (clipData != null && clipData.itemCount > 0) {
            clipData.getItemAt(0).text
        } else {
            null
        }
        inputText.value = clipDataItem?.toString() ?: ""
        // True only when inputTextHasContent holds non-empty text and inputTextHasClipboard is
        // exactly false; a null clipboard flag yields false.
        val hasPasteButton = !inputTextHasContent.value.isNullOrEmpty()
                && inputTextHasClipboard.value == false
        onResult(hasPasteButton)
    }
}
