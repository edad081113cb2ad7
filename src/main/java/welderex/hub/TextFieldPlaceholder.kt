package welderex.hub

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Decoration box that shows [placeholder] while [text] is empty, followed by the inner text field.
 */
fun TextFieldPlaceholder(
    text: String,
    placeholder: String?
): @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    if (text.isEmpty()) {
        // Drawn before innerTextField so the field sits over it. A null placeholder shows empty
        // text.
        Text(
            placeholder ?: "",
            color = Color(0xFF888888)
        )
    }
    innerTextField()
}
