/*
 * Handles text field edits. The view model strips unsupported characters, the text is capped at
 * 7999 characters, and the result is written into the Compose state. When the field has focus, the
 * result also goes to the view model, and a toast then warns about what was changed.
 */
package welderex.hub

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi
import kotlin.jvm.internal.Lambda

class TextFieldInputHandler(
    private val processor: AiHomeViewModel,
    private val activity: Activity?,
    private val textState: MutableState<TextFieldValue>,
) : Lambda<Unit>(2), Function2<TextFieldValue, Boolean, Unit> {
    override fun invoke(newValue: TextFieldValue, hasFocus: Boolean) {
        val filteredText = processor.stripUnsupportedChars(newValue.text)
        // A shorter result means at least one character was stripped.
        val removedUnsupported = filteredText.length < newValue.text.length
        // The limit is checked after filtering. For example, 8000 typed characters with 5 removed
        // leave 7995, which needs no truncation.
        val exceedsMaxLength = filteredText.length > 7999

        val displayText = if (exceedsMaxLength) {
            TextTruncator.take(7999, filteredText)
        } else {
            filteredText
        }

        // copy replaces only the text and keeps the incoming value's other fields.
        textState.value = newValue.copy(text = displayText)

        if (hasFocus) {
            processor.setDisplayText(displayText, true)
        }

        when {
            // At most one toast is shown, and the length warning wins when truncation and
            // stripping both happened.
            exceedsMaxLength -> {
                WelderexAppUiApi.showToast(
                    activity?.getString(R.string.input_toolong_alert),
                )
            }

            removedUnsupported -> {
                WelderexAppUiApi.showToast(
                    activity?.getString(R.string.input_english_alert),
                )
            }
        }
    }
}
