/*
 * Reports whether the Compose clipboard holds non-empty text, and a null clip counts as empty.
 */
package welderex.hub

import androidx.compose.ui.platform.ClipboardManager

object ClipboardChecker {
    fun hasText(clipboardManager: ClipboardManager): Boolean =
        clipboardManager.text.let { it != null && it.length > 0 }
}
